/*
 * Holds one video's file path, which the adapters read to load thumbnails.
 */
package app.video.list;

public class VideoItem {
    public String path;

    public VideoItem(String path) {
        this.path = path;
    }
}
