/*
 * Item action listener for VideoAdapter that holds an ActDownloaded activity and declares no
 * methods of its own.
 */
package app.ui;

import app.video.list.VideoAdapter;

import com.km.app.test.ui.ActDownloaded;

public class DownloadedActionListener implements VideoAdapter.ItemActionListener {
    public final ActDownloaded activity;

    public DownloadedActionListener(ActDownloaded activity){
        this.activity = activity;
    }
}
