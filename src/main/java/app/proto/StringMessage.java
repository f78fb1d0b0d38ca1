package app.proto;

import c.c.c.k;
import c.c.c.r;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Protobuf message with a single string field, number 1, kept in value; an empty string counts as
 * unset.
 */
public final class StringMessage extends
        k<StringMessage, StringMessage.StringMessageBuilder> implements
        StringMessageOrBuilder {

    /**
     * Built lazily under a class lock; volatile makes the double-checked null test see a fully
     * built parser.
     */
    public static volatile r<StringMessage> parser;

    public static final StringMessage defaultInstance = new StringMessage();

    public String value = "";

    static {
        defaultInstance.d();
    }

    @Override
    public final Object a(k.i_2 methodToInvoke, Object arg0, Object arg1) {

        // GET_DEFAULT_INSTANCE and a finished stream merge both break out and return
        // defaultInstance at the end.
        switch (methodToInvoke) {
            case IS_INITIALIZED: {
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
                k.j visitor = (k.j) arg0;
                StringMessage other = (StringMessage) arg1;
                // Presence is judged by non-emptiness, so an empty string is treated as absent
                // when merging.
                value = visitor.a(!value.isEmpty(), value,
                        !other.value.isEmpty(), other.value);

                return this;
            }
            case MERGE_FROM_STREAM: {
                c.c.c.f_2 input = (c.c.c.f_2) arg0;
                c.c.c.h_2 extensionRegistry = (c.c.c.h_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                        // string; tag 0 ends the input.
                        int tag = input.i();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                value = input.h();
                                break;
                            }
                            default: {
                                // Unknown tags go to the skip call; a false result stops parsing.
                                if (!input.e(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors surface as unchecked RuntimeExceptions; plain IOExceptions
                        // are wrapped as InvalidProtocolBufferException first.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).a(this));
                    }
                }
                break;
            }
            case GET_PARSER: {
                if (parser == null) {
                    synchronized (StringMessage.class) {
                        if (parser == null) {
                            parser = new k.b_2<StringMessage>(
                                    defaultInstance);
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
            k.a_2<StringMessage, StringMessageBuilder> implements
            StringMessageOrBuilder {

        private StringMessageBuilder() {
            super(defaultInstance);
        }

    }

}
