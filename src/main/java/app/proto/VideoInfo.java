/*
 * Protobuf-lite message describing one video: twelve scalar fields (title, author, duration,
 * thumbnail URL, created and updated times, file path, MIME type, resolution, source URL, cover
 * URL, rating) numbered 1 to 12, and a repeated StringMessage tags field numbered 13. It follows
 * the same lite pattern as StringMessage: dynamicMethod answers the runtime's requests, writeTo
 * and getSerializedSize must agree field by field, and MERGE_FROM_STREAM maps each wire tag back
 * to its field. Empty strings and zero numbers count as unset throughout, so a zero duration or
 * rating cannot be told apart from a missing one. defaultInstance, frozen in the static block,
 * seeds both the builder and the lazily created parser.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class VideoInfo extends
        GeneratedMessageLite<VideoInfo, VideoInfo.VideoInfoBuilder> implements
        VideoInfoOrBuilder {

    public static volatile Parser<VideoInfo> parser;

    public static final VideoInfo defaultInstance = new VideoInfo();

    /**
     * Changed only when VISIT runs with the merge visitor, which ORs in other's bits.
     */
    public int bitField0_;
    /**
     * Fields 3, 5 and 6, written as int64 varints; a negative value takes ten bytes on the wire.
     */
    public long duration_;
    public long createdAt_;
    public long updatedAt_;
    /**
     * Field 12, written as int32; a negative rating is sign-extended and also costs ten bytes.
     */
    public int rating_;
    /**
     * The string fields start as "" and are never null here; "" marks a field as unset.
     */
    public String title_ = "";
    public String author_ = "";
    public String thumbnailUrl_ = "";
    public String filePath_ = "";
    public String mimeType_ = "";
    public String resolution_ = "";
    public String sourceUrl_ = "";
    public String coverUrl_ = "";
    /**
     * Field 13; starts as the shared immutable empty list and is copied to a mutable list before
     * the first parsed entry is added.
     */
    public Internal.ProtobufList<StringMessage> tags_ = emptyProtobufList();

    static {
        defaultInstance.makeImmutable();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in number order; as in VISIT, "" and 0 count as unset and are skipped.
        if (!title_.isEmpty()) {
            output.writeString(1, title_);
        }
        if (!author_.isEmpty()) {
            output.writeString(2, author_);
        }
        if (duration_ != 0) {
            output.writeInt64(3, duration_);
        }
        if (!thumbnailUrl_.isEmpty()) {
            output.writeString(4, thumbnailUrl_);
        }
        if (createdAt_ != 0) {
            output.writeInt64(5, createdAt_);
        }
        if (updatedAt_ != 0) {
            output.writeInt64(6, updatedAt_);
        }
        if (!filePath_.isEmpty()) {
            output.writeString(7, filePath_);
        }
        if (!mimeType_.isEmpty()) {
            output.writeString(8, mimeType_);
        }
        if (!resolution_.isEmpty()) {
            output.writeString(9, resolution_);
        }
        if (!sourceUrl_.isEmpty()) {
            output.writeString(10, sourceUrl_);
        }
        if (!coverUrl_.isEmpty()) {
            output.writeString(11, coverUrl_);
        }
        if (rating_ != 0) {
            output.writeInt32(12, rating_);
        }
        // Each tag entry becomes its own length-delimited field 13 record, in list order; an empty
        // list writes nothing.
        for (int i = 0; i < tags_.size(); i++) {
            output.writeMessage(13, tags_.get(i));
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
        if (!title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, title_);
        }
        if (!author_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, author_);
        }
        if (duration_ != 0) {
            // For example, duration_ = 1000 costs one tag byte plus two varint bytes, 3 in all.
            size += CodedOutputStream.computeInt64Size(3, duration_);
        }
        if (!thumbnailUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, thumbnailUrl_);
        }
        if (createdAt_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, createdAt_);
        }
        if (updatedAt_ != 0) {
            size += CodedOutputStream.computeInt64Size(6, updatedAt_);
        }
        if (!filePath_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, filePath_);
        }
        if (!mimeType_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, mimeType_);
        }
        if (!resolution_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, resolution_);
        }
        if (!sourceUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, sourceUrl_);
        }
        if (!coverUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, coverUrl_);
        }
        if (rating_ != 0) {
            // A rating of -1 costs one tag byte plus ten varint bytes, 11 in all.
            size += CodedOutputStream.computeInt32Size(12, rating_);
        }
        for (int i = 0; i < tags_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested size: a tag
            // entry "a" is 1 + 1 + (1 + 1 + 1) = 5 bytes.
            size += CodedOutputStream.computeMessageSize(13, tags_.get(i));
        }
        // Nothing here clears this cache, so all fields must be set before the first size query.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object arg0, Object arg1) {
        // Dispatch matches StringMessage; what differs is the list freeze, the list merge and the
        // wider tag switch.
        switch (methodToInvoke) {
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case MAKE_IMMUTABLE: {
                // The tag list is the only mutable container, so it is the only thing that needs
                // freezing; the scalar fields need no such step.
                tags_.makeImmutable();
                return null;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new VideoInfo();
            }
            case NEW_BUILDER: {
                return new VideoInfoBuilder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VideoInfo other = (VideoInfo) arg1;
                // Each scalar's non-empty or non-zero test serves as its presence flag, so with
                // the merge visitor an empty or zero value in other never overwrites this one.
                title_ = visitor.visitString(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                author_ = visitor.visitString(!author_.isEmpty(), author_,
                        !other.author_.isEmpty(), other.author_);
                duration_ = visitor.visitLong(duration_ != 0, duration_,
                        other.duration_ != 0, other.duration_);
                thumbnailUrl_ = visitor.visitString(!thumbnailUrl_.isEmpty(), thumbnailUrl_,
                        !other.thumbnailUrl_.isEmpty(), other.thumbnailUrl_);
                createdAt_ = visitor.visitLong(createdAt_ != 0, createdAt_,
                        other.createdAt_ != 0, other.createdAt_);
                updatedAt_ = visitor.visitLong(updatedAt_ != 0, updatedAt_,
                        other.updatedAt_ != 0, other.updatedAt_);
                filePath_ = visitor.visitString(!filePath_.isEmpty(), filePath_,
                        !other.filePath_.isEmpty(), other.filePath_);
                mimeType_ = visitor.visitString(!mimeType_.isEmpty(), mimeType_,
                        !other.mimeType_.isEmpty(), other.mimeType_);
                resolution_ = visitor.visitString(!resolution_.isEmpty(), resolution_,
                        !other.resolution_.isEmpty(), other.resolution_);
                sourceUrl_ = visitor.visitString(!sourceUrl_.isEmpty(), sourceUrl_,
                        !other.sourceUrl_.isEmpty(), other.sourceUrl_);
                coverUrl_ = visitor.visitString(!coverUrl_.isEmpty(), coverUrl_,
                        !other.coverUrl_.isEmpty(), other.coverUrl_);
                rating_ = visitor.visitInt(rating_ != 0, rating_,
                        other.rating_ != 0, other.rating_);
                // Combines the two tag lists; the merge visitor appends other's entries after this
                // message's.
                tags_ = visitor.visitList(this.tags_, other.tags_);
                // An identity check: only a merge carries other's bit flags over.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag values are field number times 8 plus wire type: 24 is field 3 as a
                        // varint (3*8+0), and 106 is field 13 length-delimited (13*8+2). A scalar
                        // that appears twice is overwritten, so the last occurrence wins.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {

                                title_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {

                                author_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 24: {

                                duration_ = input.readInt64();
                                break;
                            }
                            case 34: {

                                thumbnailUrl_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 40: {

                                createdAt_ = input.readInt64();
                                break;
                            }
                            case 48: {

                                updatedAt_ = input.readInt64();
                                break;
                            }
                            case 58: {

                                filePath_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 66: {

                                mimeType_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 74: {

                                resolution_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 82: {

                                sourceUrl_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 90: {

                                coverUrl_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 96: {

                                rating_ = input.readInt32();
                                break;
                            }
                            case 106: {

                                // The list may be the frozen default or a frozen list, so it is
                                // copied before the first add.
                                if (!tags_.isModifiable()) {
                                    tags_ = mutableCopy(tags_);
                                }
                                // Each field 13 record is parsed by StringMessage's own parser and
                                // appended, so repeated records accumulate in arrival order.
                                tags_.add(
                                        input.readMessage(
                                                StringMessage.defaultInstance.getParserForType(),
                                                extensionRegistry));
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; an end-group tag makes skipField
                                // return false and stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial message goes with the error, rethrown unchecked; I/O
                        // failures below are first converted to the same parse exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_PARSER: {
                // Double-checked locking on the class: once the parser exists, the volatile read
                // skips the lock, and the second check inside stops two threads from each creating
                // one.
                if (parser == null) {
                    synchronized (VideoInfo.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite
                                    .DefaultInstanceBasedParser<VideoInfo>(defaultInstance);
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
            GeneratedMessageLite.Builder<VideoInfo, VideoInfoBuilder> implements
            VideoInfoOrBuilder {

        private VideoInfoBuilder() {
            super(defaultInstance);
        }

    }

}
