/*
 * Protobuf-lite message holding one UTF-8 string as field 1, with its own serialization, cached
 * size and stream parsing. The lite runtime drives it through dynamicMethod, asking by
 * MethodToInvoke for a builder, the parser, a merge or stream input. writeTo and getSerializedSize
 * both treat an empty value as absent. A shared immutable defaultInstance is the prototype for the
 * builder and for the lazily created parser, which VideoInfo also uses to read its tag entries.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StringMessage extends
        GeneratedMessageLite<StringMessage, StringMessage.StringMessageBuilder> implements
        StringMessageOrBuilder {

    /**
     * Created on the first GET_PARSER request; volatile so the double-checked lock below publishes
     * the finished parser to other threads.
     */
    public static volatile Parser<StringMessage> parser;

    /**
     * Frozen by the static block before any use; it is the builder's starting point and the
     * parser's prototype.
     */
    public static final StringMessage defaultInstance = new StringMessage();

    /**
     * Never null; "" means unset, so an empty string is not written and adds nothing to the size.
     */
    public String value = "";

    static {
        defaultInstance.makeImmutable();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Same presence rule as VISIT: an empty string is left off the wire.
        if (!value.isEmpty()) {
            output.writeString(1, value);
        }
    }

    @Override
    public int getSerializedSize() {
        // Cached in memoizedSerializedSize, which starts at -1 until the first computation.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!value.isEmpty()) {
            // For value "abc" this adds one tag byte, one length byte and three data bytes, 5 in
            // all.
            size += CodedOutputStream.computeStringSize(1, value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {

        // Cases that break fall through to the closing return of defaultInstance; the others
        // return their own result, and unknown requests throw.
        switch (methodToInvoke) {
            case IS_INITIALIZED: {
                // A non-null return reports the message as initialized; with a single string field
                // there is nothing required to check.
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new StringMessage();
            }
            case NEW_BUILDER: {
                return new StringMessageBuilder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                StringMessage other = (StringMessage) arg1;
                // With the merge visitor a non-empty other.value replaces value, while an empty
                // one leaves the current value in place.
                value = visitor.visitString(!value.isEmpty(), value,
                        !other.value.isEmpty(), other.value);

                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type, so
                        // 10 is field 1 with type 2 (length-delimited); readTag returns 0 at end
                        // of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Malformed UTF-8 raises InvalidProtocolBufferException, which the
                                // handler below wraps.
                                value = input.readStringRequireUtf8();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, and that ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the error and rethrown
                        // unchecked, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into the protobuf parse exception,
                        // so callers unwrap a single type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_PARSER: {
                if (parser == null) {
                    synchronized (StringMessage.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite
                                    .DefaultInstanceBasedParser<StringMessage>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static final class StringMessageBuilder extends
            GeneratedMessageLite.Builder<StringMessage, StringMessageBuilder> implements
            StringMessageOrBuilder {

        private StringMessageBuilder() {
            super(defaultInstance);
        }

    }

}
