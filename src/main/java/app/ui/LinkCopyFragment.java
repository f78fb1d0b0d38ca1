/*
 * Screen where the user enters or pastes a video link and toggles clipboard monitoring.
 * onCreateView wires the download button, paste button and switch to small listener classes, which
 * reach back through the static helpers. A download request checks the text, extracts its first
 * link and opens a DownloadDialog with it. The switch stores its state in shared preferences and
 * starts or stops the MonitorClipBoard service.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binder.layout.FrgLinkCopyBase;
import app.storage.IntentExtras;
import app.storage.links.LinkResolver;

import com.common.logging.crash.AppLogger;
import com.google.android.material.snackbar.Snackbar;
import com.km.app.test.MyApp;
import com.km.app.test.service.MonitorClipBoard;
import com.kml4dev.downloader.saver.nowatermark.R;

import java.util.EnumSet;

import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

public class LinkCopyFragment extends Fragment {

    /**
     * Null until onCreateView; the static helpers and listeners use it without checks.
     */
    public FrgLinkCopyBase binding;

    public LinkCopyFragment() {
    }

    public static FrgLinkCopyBase getBinding(LinkCopyFragment fragment) {
        return fragment.binding;
    }

    public static void setMonitorState(LinkCopyFragment fragment, boolean enabled) {
        fragment.applyMonitorState(enabled);
    }

    /**
     * Input must be longer than five characters and pass hasHandler twice: once as a whole and
     * again after its first URL or WWW link is extracted. Each failed check shows a snackbar
     * instead of opening the dialog.
     */
    public static void pasteLinkAndDownload(LinkCopyFragment fragment) {
        FrgLinkCopyBase binding = fragment.binding;
        String inputLink = binding.linkEditText.getText().toString();
        if (inputLink.length() > 5) {
            if (LinkResolver.hasHandler(inputLink)) {
                String bestLink = null;
                try {
                    LinkExtractor extractor = LinkExtractor.builder()
                            .linkTypes(EnumSet.of(LinkType.URL, LinkType.WWW))
                            .build();
                    Iterable<LinkSpan> spans = extractor.extractLinks(inputLink);
                    if (spans != null) {
                        // With no link in the text, next throws NoSuchElementException; the catch
                        // logs it and bestLink stays null.
                        LinkSpan firstSpan = spans.iterator().next();
                        if (firstSpan != null) {
                            firstSpan.getType();
                            int begin = firstSpan.getBeginIndex();
                            int end = firstSpan.getEndIndex();
                            // Keeps only the link itself; for example, a span from 11 to 26 takes
                            // characters 11 through 25 of the input.
                            bestLink = inputLink.substring(begin, end);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().recordException(e);
                }
                // Checked again because the extracted link can differ from the full text that
                // passed earlier.
                if (LinkResolver.hasHandler(bestLink)) {
                    DownloadDialog dialog = new DownloadDialog();
                    Bundle args = new Bundle();
                    // DownloadDialog reads this under the key link in onViewCreated.
                    args.putString("link", bestLink);
                    dialog.setArguments(args);
                    // show the dialog through a fragment transaction
                    dialog.show(fragment.getFragmentManager(), "dialog");
                } else {
                    Snackbar.make(binding.btnDownload,
                            fragment.getString(R.string.Invalid_link_KmD),
                            Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(binding.btnDownload,
                        fragment.getString(R.string.Invalid_link_KmD),
                        Snackbar.LENGTH_LONG).show();
            }
        } else {
            // Short input anchors its snackbar to the text field; the other failures anchor theirs
            // to the download button.
            Snackbar.make(binding.linkEditText,
                    fragment.getString(R.string.Please_Add_Currect_link_KmD),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_link_copy, container, false);
        View view = binding.getRoot();
        // The listeners are set before the switch is initialized, so setChecked below fires
        // MonitorToggleListener whenever it changes the switch state.
        binding.btnDownload.setOnClickListener(new DownloadClickListener(this));
        binding.btnPasteLink.setOnClickListener(new ClipboardPasteListener(this));
        binding.notifySwitch.setOnCheckedChangeListener(new MonitorToggleListener(this));
        // Applies the stored setting directly once, which also starts or stops the service to
        // match it.
        applyMonitorState(MyApp.shouldShowNote());
        binding.notifySwitch.setChecked(MyApp.shouldShowNote());
        Bundle args = getArguments();
        if (args != null) {
            // An incoming link argument only fills the field; it does not start a download.
            binding.linkEditText.setText(
                    args.getString(IntentExtras.newLinkExtra)
            );
        }
        return view;
    }

    /**
     * Saves the monitoring choice and starts or stops MonitorClipBoard. The switch is disabled for
     * one second, then ReenableButtonRunnable turns it back on, so it ignores taps while a start
     * or stop is being sent.
     */
    public final void applyMonitorState(boolean enabled) {
        binding.notifySwitch.setEnabled(false);
        MyApp.getInstance().getSharedPreferences("PREF_KmD_MAIN_sampledev", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_KmD_Show_Note_sampledev", enabled)
                .apply();
        if (enabled) {
            MonitorClipBoard.sendStartIntent(getContext(), "");
        } else {
            MonitorClipBoard.sendStopIntent(getContext());
        }
        binding.notifySwitch.postDelayed(new ReenableButtonRunnable(this), 1000L);
    }
}
