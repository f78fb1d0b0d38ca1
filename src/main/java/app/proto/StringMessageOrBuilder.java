/*
 * Marker interface for StringMessage and its builder; declares no methods.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StringMessageOrBuilder extends MessageLiteOrBuilder {
}
