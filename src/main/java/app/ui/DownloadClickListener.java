/*
 * On each click, whatever view fired it, the held fragment is passed to LinkCopyFragment's static
 * pasteLinkAndDownload.
 */
package app.ui;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final LinkCopyFragment fragment;

    public DownloadClickListener(LinkCopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LinkCopyFragment.pasteLinkAndDownload(fragment);
    }
}
