/*
 * Pastes the clipboard text into a LinkCopyFragment's link field when clicked. It only pastes text
 * that LinkResolver has a handler for. Anything else, including an empty clipboard, leaves the
 * field unchanged and shows an invalid-link snackbar anchored on the download button.
 */
package app.ui;

import android.view.View;

import app.binder.layout.FrgLinkCopyBase;
import app.storage.links.LinkResolver;
import app.util.VideoFileReader;

import com.google.android.material.snackbar.Snackbar;
import com.kml4dev.downloader.saver.nowatermark.R;

public class ClipboardPasteListener implements View.OnClickListener {
    public final LinkCopyFragment fragment;

    public ClipboardPasteListener(LinkCopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String clip = VideoFileReader.getClipboardText(fragment.getContext());
        // The null check comes first, so hasHandler is never asked about a missing clip.
        if (clip != null && LinkResolver.hasHandler(clip)) {
            FrgLinkCopyBase binding = LinkCopyFragment.getBinding(fragment);
            binding.linkEditText.setText(clip);
        } else {
            FrgLinkCopyBase binding = LinkCopyFragment.getBinding(fragment);
            Snackbar.make(binding.btnDownload,
                    fragment.getString(R.string.Invalid_link_KmD),
                    Snackbar.LENGTH_LONG).show();
        }
    }
}
