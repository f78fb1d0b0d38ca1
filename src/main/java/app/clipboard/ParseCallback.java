/*
 * Routes parse outcomes back to the owning fetch task. A parsed result cancels the task's
 * notification. A ready download also sends a download intent with the video link and file name. A
 * failure shows a link-failed notification for the task's link instead.
 */
package app.clipboard;

import app.download.model.ParseListener;
import app.download.model.VideoInfo;

import com.km.app.test.service.MonitorClipBoard;

public class ParseCallback implements ParseListener {

    public final MonitorClipBoard.FetchLinkTask owner;

    public ParseCallback(MonitorClipBoard.FetchLinkTask owner) {
        this.owner = owner;
    }

    @Override
    public void onParsed(VideoInfo info) {
        owner.monitor.cancelNotification(owner.notificationId);
    }

    @Override
    public void onDownloadReady(VideoInfo info) {

        owner.monitor.cancelNotification(owner.notificationId);
        MonitorClipBoard.sendDownloadIntent(owner.context, info.videoUrl, info.fileName);
    }

    @Override
    public void onFailed(VideoInfo info) {
        owner.monitor.showLinkFailedNotification(owner.context, owner.link, owner.notificationId);
    }
}
