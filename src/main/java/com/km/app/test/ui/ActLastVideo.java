/*
 * ActDownloaded variant whose loadVideos only switches the adapter to selection mode.
 */
package com.km.app.test.ui;

public class ActLastVideo extends ActDownloaded {

    @Override
    public void loadVideos() {
        adapter.selectionMode = true;
    }
}
