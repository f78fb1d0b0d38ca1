/*
 * create gives fresh instances; canParse screens links before parse.
 */
package app.download.model;

public interface VideoParser {
    VideoParser create();

    VideoInfo parse(String url);

    boolean canParse(String url);
}
