/*
 * Callbacks a parse client receives: parsed, download-ready, failed.
 */
package app.download.model;

public interface ParseListener {
    void onParsed(VideoInfo info);

    void onDownloadReady(VideoInfo info);

    void onFailed(VideoInfo info);
}
