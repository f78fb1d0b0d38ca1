/*
 * Shared AppCompatActivity base for ActDownloaded and ActListPlayer.
 */
package com.km.app.test.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class ActBase extends AppCompatActivity {

    // No-op.
    public void setContext(Context context) {
    }
}
