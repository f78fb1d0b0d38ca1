package app.ui;

import app.video.list.VideoAdapter;

import com.km.app.test.ui.ActDownloaded;

public class DownloadedHolder implements VideoAdapter.ItemActionListener {
    public final ActDownloaded activity;

    public DownloadedHolder(ActDownloaded activity){
        this.activity = activity;
    }
}
