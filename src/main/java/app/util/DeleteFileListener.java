/*
 * Dialog button handler that deletes a file and, on success, removes the matching item from
 * ActDownloaded's list, refreshes its adapter and shows a toast.
 */
package app.util;

import android.content.DialogInterface;
import android.widget.Toast;

import app.ui.DeleteHandler;

import com.kml4dev.downloader.saver.nowatermark.R;

import java.io.File;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final File file;
    public final DeleteCallback callback;

    public DeleteFileListener(File file, DeleteCallback callback){
        this.file = file;
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing file or a failed delete ends silently and leaves the list unchanged.
        if(file.exists()){
            if(file.delete()){
                // A null callback skips the list update; a non-null one must be a DeleteHandler,
                // or the cast below throws ClassCastException.
                if(this.callback != null){
                    // drop the deleted item from the list and refresh the adapter
                    DeleteHandler handler = (DeleteHandler) this.callback;
                    handler.activity.items.remove(handler.item);
                    handler.activity.adapter.notifyDataSetChanged();
                    Toast.makeText(handler.context, R.string.File_Deleted_KmD, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
