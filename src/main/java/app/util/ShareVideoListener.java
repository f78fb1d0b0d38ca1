/*
 * Once the media scanner reports a content URI for a scanned file, opens a share chooser that
 * sends that video with the stored text.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ShareVideoListener implements MediaScannerConnection.OnScanCompletedListener {
    public final String text;
    public final Context context;

    public ShareVideoListener(String shareText, Context ctx){
        this.text = shareText;
        this.context = ctx;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The scan is needed because EXTRA_STREAM carries the content URI it returns, not the file
        // path.
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("video/*");
        shareintent.putExtra(Intent.EXTRA_TEXT,text);
        shareintent.putExtra(Intent.EXTRA_STREAM,uri);
        shareintent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(Intent.createChooser(shareintent,"Share Video"));
    }
}
