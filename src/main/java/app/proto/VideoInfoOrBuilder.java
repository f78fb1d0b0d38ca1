/*
 * Marker interface for VideoInfo and its builder; declares no methods.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface VideoInfoOrBuilder extends MessageLiteOrBuilder {
}
