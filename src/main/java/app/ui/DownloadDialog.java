/*
 * Full-screen dialog that turns a shared link into a downloaded video. onViewCreated starts
 * LinkFetchTask with the "link" argument, and the task resolves it off the UI thread.
 * startDownload then builds a target path inside the download directory and enqueues a request on
 * the app-wide Fetch instance. Because that instance reports every download, each FetchListener
 * callback ignores events whose tag differs from currentTag. Matching events update the status
 * text, the progress ring and, on completion, the play controls. The dialog is not cancelable
 * while resolving, and dismissing it detaches the listener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binder.layout.DigDownloadBase;
import app.storage.StorageUtils;
import app.storage.links.LinkResolver;
import app.download.model.VideoInfo;
import app.util.VideoFileReader;

import com.bumptech.glide.Glide;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.km.app.test.MyApp;
import com.kml4dev.downloader.saver.nowatermark.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadDialog extends DialogFragment implements FetchListener {
    /**
     * Set in onCreateView; the task, the callbacks and the helper listeners all write to these
     * views, so they must not run before the view exists.
     */
    public DigDownloadBase binding;
    /**
     * Stays null until startDownload runs, which is why onDismiss checks it before removing the
     * listener.
     */
    public Fetch downloader;
    public AdView adView;
    /**
     * Tag of the download this dialog follows, equal to its video URL. It starts as an empty
     * string so the tag checks need no null check before any download is enqueued.
     */
    public String currentTag = "";


    /**
     * Resolves the link on a background thread, then on the UI thread either hands the VideoInfo
     * to startDownload or shows its error.
     */
    @SuppressLint("StaticFieldLeak")
    public class LinkFetchTask extends AsyncTask<String, String, VideoInfo> {

        /**
         * Written by LinkInfoCallback; it starts as an empty VideoInfo so it is not null before
         * any callback stores a result.
         */
        public VideoInfo linkInfo = new VideoInfo();

        public LinkFetchTask(Context context) {
        }

        @Override
        public VideoInfo doInBackground(String... param) {
            // param[0] is the link from the dialog arguments; it is null when no arguments were
            // set.
            String link = param[0];
            LinkResolver resolver = new LinkResolver();
            LinkInfoCallback callback = new LinkInfoCallback(this);
            resolver.resolve(link, callback);
            // Returns whatever the callback has stored by the time resolve returns.
            return linkInfo;
        }

        @Override
        public void onPostExecute(VideoInfo info) {
            super.onPostExecute(info);
            // Closing is allowed again now that resolution has finished, whether it succeeded or
            // failed.
            binding.closeButton.setVisibility(View.VISIBLE);
            DownloadDialog.this.setCancelable(true);
            // TextUtils.isEmpty treats a null or empty video URL as a failed resolution, and the
            // error branch shows linkInfo.errorMsg.
            if (!TextUtils.isEmpty(linkInfo.videoUrl)) {
                startDownload(info);
            } else {
                binding.circularProgressBar.setVisibility(View.INVISIBLE);
                binding.progressWaitingText.setText("Error\n" + linkInfo.errorMsg);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            binding.circularProgressBar.setVisibility(View.VISIBLE);
            binding.circularProgressBar.setIndeterminateMode(true);
            binding.progressWaitingText.setText("Please Waiting ...");
            // Hides the close button and blocks back-press dismissal while the link is being
            // resolved.
            binding.closeButton.setVisibility(View.INVISIBLE);
            DownloadDialog.this.setCancelable(false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the fragment's theme and no title bar; requestFeature has to
        // run before any content is set, which is why it happens here.
        Dialog dialog = new Dialog(requireContext(), getTheme());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String linkStr = null;
        if (args != null) {
            linkStr = args.getString("link");
        }
        // The task starts only after the view exists, because its pre and post steps write to
        // binding.
        LinkFetchTask myTask = new LinkFetchTask(getContext());
        myTask.execute(linkStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dig_download, container, false);
        View view = binding.getRoot();
        // Loads a banner ad into the layADS container; onDestroy destroys this AdView.
        LinearLayout adsLayout = binding.layADS;
        String uid = getString(R.string.vskBnrDown);
        adView = new AdView(getActivity(), uid, AdSize.BANNER_HEIGHT_90);
        adsLayout.addView(adView);
        adView.loadAd();
        binding.closeButton.setVisibility(View.INVISIBLE);
        // The close button stays hidden until the task finishes, and the play button until the
        // download completes.
        binding.playVideoButton.setVisibility(View.INVISIBLE);
        binding.closeButton.setOnClickListener(new CloseClickListener(this));
        // Until onCompleted replaces this listener, the play button only dismisses the dialog.
        binding.playVideoButton.setOnClickListener(new CancelClickListener(this));
        // The dialog is not cancelable from the start, so it cannot be dismissed before
        // LinkFetchTask.onPreExecute runs.
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Stretches the window to full screen and clears the default background, so only the
            // layout's own drawing shows.
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT)
            );
        }
    }

    /**
     * Called from onPostExecute once a video URL has been found.
     */
    public void startDownload(VideoInfo info) {
        // Without a file name, the video id plus .mp4 is used; for example, an id abc gives
        // abc.mp4.
        String absPath = resolveDownloadPath(TextUtils.isEmpty(info.fileName)
                ? VideoFileReader.getVideoId(info.videoUrl) + ".mp4" : info.fileName);
        // A null path means the name would land outside the download directory or could not be
        // canonicalized, and nothing is enqueued.
        if (absPath == null) {
            binding.circularProgressBar.setVisibility(View.INVISIBLE);
            binding.progressWaitingText.setText("Error\nInvalid file name");
            return;
        }
        // The Fetch instance is shared app-wide, so this listener receives events for every
        // download, not just this one.
        downloader = MyApp.getInstance().getFetch();
        final Request req = new Request(info.videoUrl, absPath);
        req.setPriority(Priority.HIGH);
        req.setNetworkType(NetworkType.ALL);
        // The request tag and currentTag both hold the video URL, and the FetchListener callbacks
        // compare against it to pick out this request.
        req.setTag(info.videoUrl);
        currentTag = info.videoUrl;
        downloader.addListener(this);
        // The listener is already registered when the request is queued. A successful enqueue goes
        // to DownloadQueuedCallback, and a failed one to DownloadErrorCallback, which shows the
        // error text.
        downloader.enqueue(
                req,
                new DownloadQueuedCallback(this),
                new DownloadErrorCallback(this)
        );
        // The thumbnail is optional: an empty or missing image URL skips Glide.
        if (!TextUtils.isEmpty(info.imgUrl)) {
            // load the thumbnail into the image view
            Glide.with(this).load(info.imgUrl).into(binding.imageOn);
        }
    }

    /**
     * Returns the absolute path of fileName inside the download directory, or null if it resolves
     * elsewhere. With base /d, a.mp4 gives /d/a.mp4 and passes, while ../a.mp4 canonicalizes to
     * /a.mp4 and fails.
     */
    private String resolveDownloadPath(String fileName) {
        File base = new File(StorageUtils.getDownloadDir(getContext()), "");
        File target = new File(base, fileName);
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Appending the separator keeps a sibling such as /dX from passing as a prefix of /d;
            // it also rejects a name that resolves to /d itself.
            if (!targetPath.startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            // A canonicalization failure is treated like a path that escapes the directory.
            return null;
        }
        return target.getAbsolutePath();
    }

    @Override
    public void onCancelled(Download download) {
        // Every callback first drops events from other downloads; a null tag never matches the
        // non-null currentTag.
        if (!currentTag.equals(download.getTag())) return;
        // Shows the status enum's name as plain text; the other state callbacks repeat this
        // pattern.
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onRemoved(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onDeleted(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onResumed(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onPaused(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onCompleted(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        // Both the status text and the now-visible play button open the finished file in the
        // player, replacing the dismiss action the button had.
        binding.progressWaitingText.setText("\n \n Play");
        binding.progressWaitingText.setOnClickListener(new PlayTextClickListener(this, download));
        binding.playVideoButton.setVisibility(View.VISIBLE);
        binding.circularProgressBar.setVisibility(View.INVISIBLE);
        binding.playVideoButton.setOnClickListener(new PlayButtonClickListener(this, download));
    }

    @Override
    public void onAdded(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
        // btnOne is disabled once the request is added, and nothing here turns it back on.
        binding.btnOne.setEnabled(false);
    }

    @Override
    public void onWaitingNetwork(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onQueued(Download download, boolean queued) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onProgress(Download download, long etaInMilliseconds, long downloadedBytesPerSecond) {
        if (!currentTag.equals(download.getTag())) return;
        // Switches the status text to a large percentage readout; for example, progress 42 shows
        // "42 %", because %% prints a literal percent sign.
        binding.progressWaitingText.setTextSize(50.0f);
        binding.progressWaitingText.setShadowLayer(10.0f, 0.0f, 0.0f, Color.WHITE);
        binding.progressWaitingText.setText(
                String.format("%d %%", download.getProgress())
        );
        // Leaves indeterminate mode so the ring shows real progress from the first progress event.
        this.binding.circularProgressBar.setIndeterminateMode(false);
        this.binding.circularProgressBar.setProgress(download.getProgress());
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        if (!currentTag.equals(download.getTag())) return;
        // Transfer errors show only the status name; enqueue failures go through
        // DownloadErrorCallback instead.
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            if (downloader != null) {
                // Detaching is needed because the shared Fetch instance outlives the dialog and
                // would otherwise keep calling into its views.
                downloader.removeListener(this);
            }
            super.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
