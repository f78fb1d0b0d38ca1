package app.proto;

import c.c.c.k;
import c.c.c.l;
import c.c.c.r;
import c.c.c.s;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Protobuf message for a video with twelve scalar fields, numbers 1 to 12, and repeated
 * StringMessage tags as field 13.
 */
public final class VideoInfo extends
        k<VideoInfo, VideoInfo.VideoInfoBuilder> implements
        VideoInfoOrBuilder {

    public static volatile r<VideoInfo> parser;

    public static final VideoInfo defaultInstance = new VideoInfo();

    /**
     * bitField0_ is not set while parsing; only the VISIT branch ORs in another message's bits.
     */
    public int bitField0_;
    public long duration_;
    public long createdAt_;
    public long updatedAt_;
    public int rating_;
    public String title_ = "";
    public String author_ = "";
    public String thumbnailUrl_ = "";
    public String filePath_ = "";
    public String mimeType_ = "";
    public String resolution_ = "";
    public String sourceUrl_ = "";
    public String coverUrl_ = "";
    /**
     * Starts as the shared empty list; it is replaced by a mutable copy before any add, see the
     * tag 106 branch.
     */
    public l.a_2<StringMessage> tags_ = (l.a_2<StringMessage>) (l.a_2) s.b;

    static {
        defaultInstance.d();
    }

    @Override
    public final Object a(k.i_2 methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            // Freezing clears the list's mutable flag; later parses then copy the list before
            // appending.
            case MAKE_IMMUTABLE: {
                ((c.c.c.c_2) tags_).a = false;
                return null;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new VideoInfo();
            }
            case NEW_BUILDER: {
                return new VideoInfoBuilder();
            }
            case VISIT: {
                k.j visitor = (k.j) arg0;
                VideoInfo other = (VideoInfo) arg1;
                // Each field counts as present only when non-empty or non-zero, so 0 and "" are
                // never carried over as set values.
                title_ = visitor.a(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                author_ = visitor.a(!author_.isEmpty(), author_,
                        !other.author_.isEmpty(), other.author_);
                duration_ = visitor.a(duration_ != 0, duration_,
                        other.duration_ != 0, other.duration_);
                thumbnailUrl_ = visitor.a(!thumbnailUrl_.isEmpty(), thumbnailUrl_,
                        !other.thumbnailUrl_.isEmpty(), other.thumbnailUrl_);
                createdAt_ = visitor.a(createdAt_ != 0, createdAt_,
                        other.createdAt_ != 0, other.createdAt_);
                updatedAt_ = visitor.a(updatedAt_ != 0, updatedAt_,
                        other.updatedAt_ != 0, other.updatedAt_);
                filePath_ = visitor.a(!filePath_.isEmpty(), filePath_,
                        !other.filePath_.isEmpty(), other.filePath_);
                mimeType_ = visitor.a(!mimeType_.isEmpty(), mimeType_,
                        !other.mimeType_.isEmpty(), other.mimeType_);
                resolution_ = visitor.a(!resolution_.isEmpty(), resolution_,
                        !other.resolution_.isEmpty(), other.resolution_);
                sourceUrl_ = visitor.a(!sourceUrl_.isEmpty(), sourceUrl_,
                        !other.sourceUrl_.isEmpty(), other.sourceUrl_);
                coverUrl_ = visitor.a(!coverUrl_.isEmpty(), coverUrl_,
                        !other.coverUrl_.isEmpty(), other.coverUrl_);
                rating_ = visitor.a(rating_ != 0, rating_,
                        other.rating_ != 0, other.rating_);
                tags_ = visitor.a(this.tags_, other.tags_);
                // Only for that one visitor are the other message's presence bits ORed in; other
                // visitors leave bitField0_ untouched.
                if (visitor == k.h_2.a) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                c.c.c.f_2 input = (c.c.c.f_2) arg0;
                c.c.c.h_2 extensionRegistry = (c.c.c.h_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag is field number << 3 | wire type: 24 is field 3 varint (3 << 3 | 0),
                        // 34 is field 4 length-delimited (4 << 3 | 2).
                        int tag = input.i();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {

                                // A repeated scalar tag overwrites the field, so the last value in
                                // the stream wins.
                                title_ = input.h();
                                break;
                            }
                            case 18: {

                                author_ = input.h();
                                break;
                            }
                            case 24: {

                                // duration_, createdAt_ and updatedAt_ are longs, while rating_ at
                                // tag 96 (12 << 3 | 0) is an int.
                                duration_ = input.e();
                                break;
                            }
                            case 34: {

                                thumbnailUrl_ = input.h();
                                break;
                            }
                            case 40: {

                                createdAt_ = input.e();
                                break;
                            }
                            case 48: {

                                updatedAt_ = input.e();
                                break;
                            }
                            case 58: {

                                filePath_ = input.h();
                                break;
                            }
                            case 66: {

                                mimeType_ = input.h();
                                break;
                            }
                            case 74: {

                                resolution_ = input.h();
                                break;
                            }
                            case 82: {

                                sourceUrl_ = input.h();
                                break;
                            }
                            case 90: {

                                coverUrl_ = input.h();
                                break;
                            }
                            case 96: {

                                rating_ = input.d();
                                break;
                            }
                            case 106: {

                                // When the list's mutable flag is false, it is replaced by a
                                // mutable copy before the first add.
                                if (!((c.c.c.c_2) tags_).a) {
                                    tags_ = k.a(tags_);
                                }
                                // Each occurrence of tag 106 (13 << 3 | 2) appends one embedded
                                // StringMessage; duplicates are kept in stream order.
                                tags_.add(
                                        input.a(StringMessage.defaultInstance.c(),
                                                extensionRegistry));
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
                        // Errors leave as unchecked RuntimeExceptions; IOExceptions are first
                        // wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).a(this));
                    }
                }
                break;
            }
            case GET_PARSER: {
                // Double-checked lazy init; volatile keeps other threads from seeing a half-built
                // parser.
                if (parser == null) {
                    synchronized (VideoInfo.class) {
                        if (parser == null) {
                            parser = new k.b_2<VideoInfo>(defaultInstance);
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

    public static final class VideoInfoBuilder extends
            k.a_2<VideoInfo, VideoInfoBuilder> implements
            VideoInfoOrBuilder {

        private VideoInfoBuilder() {
            super(defaultInstance);
        }

    }

}
