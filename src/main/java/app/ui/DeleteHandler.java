/*
 * Carries the activity, list item and context that DeleteFileListener needs after a file is
 * deleted. That listener casts its callback to this type and reads these fields directly.
 */
package app.ui;

import android.content.Context;

import app.util.DeleteCallback;
import app.video.list.VideoItem;

import com.km.app.test.ui.ActDownloaded;

public class DeleteHandler implements DeleteCallback {
    public final ActDownloaded activity;
    public final VideoItem item;
    public final Context context;

    public DeleteHandler(ActDownloaded activity, VideoItem item, Context context) {
        this.activity = activity;
        this.item = item;
        this.context = context;
    }
}
