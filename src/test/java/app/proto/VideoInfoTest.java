/*
 * Protobuf wire tests for VideoInfo. A fully filled message must survive serialisation and
 * parsing, fields outside the schema must be skipped, and cut-off input must be rejected. Messages
 * are built by setting the generated fields directly and read back through the default instance's
 * parser.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class VideoInfoTest {

    /**
     * Wraps a string in a StringMessage, the element type of the repeated tags field.
     */
    private static StringMessage tag(String value) {
        StringMessage tag = new StringMessage();
        tag.value = value;
        return tag;
    }

    private static VideoInfo fullVideo() {
        VideoInfo video = new VideoInfo();
        video.title_ = "Title";
        video.author_ = "Author";
        // A value beyond the int range shows that duration is carried as a 64-bit value.
        video.duration_ = 123456789012L;
        video.thumbnailUrl_ = "https://example.com/thumb.jpg";
        video.createdAt_ = 1600000000000L;
        video.updatedAt_ = 1700000000000L;
        video.filePath_ = "/sdcard/video.mp4";
        video.mimeType_ = "video/mp4";
        video.resolution_ = "1920x1080";
        video.sourceUrl_ = "https://example.com/video";
        video.coverUrl_ = "https://example.com/cover.jpg";
        // The rating is a value other than 0, so the round trip would show a lost field.
        video.rating_ = 5;
        // The initial list is the shared immutable empty list, so take a mutable copy first.
        video.tags_ = video.tags_.mutableCopyWithCapacity(2);
        video.tags_.add(tag("first"));
        video.tags_.add(tag("second"));
        return video;
    }

    @Test
    public void roundTripKeepsEveryFieldAndTagOrder() throws Exception {
        VideoInfo in = fullVideo();
        byte[] bytes = in.toByteArray();
        // The size computed ahead of writing must equal the bytes actually written.
        assertEquals(in.getSerializedSize(), bytes.length);

        VideoInfo out = VideoInfo.defaultInstance.getParserForType().parseFrom(bytes);

        assertEquals(in.title_, out.title_);
        assertEquals(in.author_, out.author_);
        assertEquals(in.duration_, out.duration_);
        assertEquals(in.thumbnailUrl_, out.thumbnailUrl_);
        assertEquals(in.createdAt_, out.createdAt_);
        assertEquals(in.updatedAt_, out.updatedAt_);
        assertEquals(in.filePath_, out.filePath_);
        assertEquals(in.mimeType_, out.mimeType_);
        assertEquals(in.resolution_, out.resolution_);
        assertEquals(in.sourceUrl_, out.sourceUrl_);
        assertEquals(in.coverUrl_, out.coverUrl_);
        assertEquals(in.rating_, out.rating_);
        // Both count and order are checked, so a repeated field that is reordered or merged would
        // fail.
        assertEquals(2, out.tags_.size());
        assertEquals("first", out.tags_.get(0).value);
        assertEquals("second", out.tags_.get(1).value);
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(buffer);
        // Field 1 carries the title, as the title_ assertion below expects.
        output.writeString(1, "Title");
        // Fields 99 and 100 are not in the schema. A string and a fixed64 cover both the
        // length-delimited and the eight-byte skip paths.
        output.writeString(99, "not in the schema");
        output.writeFixed64(100, 42L);
        // Field 12 carries the rating. It is written after the unknown fields to show that parsing
        // goes on past them.
        output.writeInt32(12, 4);
        // flush moves the stream's buffered bytes into the ByteArrayOutputStream; without it, the
        // array read below could be short.
        output.flush();

        VideoInfo out = VideoInfo.defaultInstance.getParserForType()
                .parseFrom(buffer.toByteArray());

        assertEquals("Title", out.title_);
        assertEquals(4, out.rating_);
        // No tag entries were written, so the repeated field stays empty.
        assertEquals(0, out.tags_.size());
    }

    @Test
    public void truncatedBytesAreRejected() {
        byte[] bytes = fullVideo().toByteArray();
        // Dropping the last three bytes leaves whatever field ends the message incomplete, so the
        // parser hits end of input inside a field.
        byte[] truncated = Arrays.copyOf(bytes, bytes.length - 3);

        assertThrows(InvalidProtocolBufferException.class,
                () -> VideoInfo.defaultInstance.getParserForType().parseFrom(truncated));
    }
}
