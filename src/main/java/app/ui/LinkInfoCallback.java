/*
 * Stores whatever VideoInfo the resolver reports into the owning LinkFetchTask's linkInfo. Parsed,
 * ready and failed results all overwrite the same field, so the last call before doInBackground
 * returns wins.
 */
package app.ui;

import app.download.model.ParseListener;
import app.download.model.VideoInfo;

public class LinkInfoCallback implements ParseListener {
    public final DownloadDialog.LinkFetchTask linkHolder;

    public LinkInfoCallback(DownloadDialog.LinkFetchTask linkHolder){
        this.linkHolder = linkHolder;
    }

    @Override
    public void onParsed(VideoInfo info) {
        linkHolder.linkInfo = info;

    }

    @Override
    public void onDownloadReady(VideoInfo info) {
        linkHolder.linkInfo = info;
    }

    @Override
    public void onFailed(VideoInfo errInfo) {
        linkHolder.linkInfo = errInfo;
    }
}
