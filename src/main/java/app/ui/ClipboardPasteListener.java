package app.ui;

import android.view.View;

import app.binder.layout.FrgLinkCopyBase;
import app.storage.links.LinkResolver;

import com.google.android.material.snackbar.Snackbar;
import com.kml4dev.downloader.saver.nowatermark.R;

public class ClipboardPasteListener implements View.OnClickListener {
    public final LinkCopyFragment fragment;

    public ClipboardPasteListener(LinkCopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String clip = c.c.a.b.d.d.a.a_2.a(fragment.getContext());
        if (clip != null && LinkResolver.hasHandler(clip)) {
            FrgLinkCopyBase binding = LinkCopyFragment.getBinding(fragment);
            binding.linkEditText.setText(clip);
        } else {
            FrgLinkCopyBase binding = LinkCopyFragment.getBinding(fragment);
            Snackbar.a(binding.downloadButton,
                    fragment.getString(R.string.Invalid_link_KmD),
                    Snackbar.LENGTH_LONG).i();
        }
    }
}
