package app.ui;

import android.view.View;

public class PasteClickListener implements View.OnClickListener {
    public final LinkCopyFragment fragment;

    public PasteClickListener(LinkCopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LinkCopyFragment.pasteLinkAndDownload(fragment);
    }
}
