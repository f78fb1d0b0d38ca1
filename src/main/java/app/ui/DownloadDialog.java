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

import app.binder.layout.DigDownloadBase;
import app.storage.StorageUtils;
import app.storage.links.LinkResolver;
import app.download.model.VideoInfo;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.km.app.test.MyApp;
import com.kml4dev.downloader.saver.nowatermark.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadDialog extends b.m.a.d_2 implements c.g.a.i_2 {
    public DigDownloadBase binding;
    public c.g.a.c_2 downloader;
    public AdView adView;
    public String currentTag = "";


    @SuppressLint("StaticFieldLeak")
    public class LinkFetchTask extends AsyncTask<String, String, VideoInfo> {

        public VideoInfo linkInfo = new VideoInfo();

        public LinkFetchTask(Context yourCtx) {
        }

        @Override
        public VideoInfo doInBackground(String... param) {
            String link = param[0];
            LinkResolver resolver = new LinkResolver();
            LinkInfoCallback callback = new LinkInfoCallback(this);
            resolver.resolve(link, callback);
            return linkInfo;
        }

        @Override
        public void onPostExecute(VideoInfo info) {
            super.onPostExecute(info);
            DigDownloadBase binding = DownloadDialog.getBinding(DownloadDialog.this);
            binding.closeButton.setVisibility(View.VISIBLE);
            DownloadDialog.this.a(true);
            if (!TextUtils.isEmpty(linkInfo.videoUrl)) {
                startDownload(info);
            } else {
                DigDownloadBase binding2 = DownloadDialog.getBinding(DownloadDialog.this);
                binding2.circularProgressBar.setVisibility(View.INVISIBLE);
                DigDownloadBase binding3 = DownloadDialog.getBinding(DownloadDialog.this);
                binding3.progressWaitingText.setText("Error\n" + linkInfo.errorMsg);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DigDownloadBase binding = DownloadDialog.getBinding(DownloadDialog.this);
            binding.circularProgressBar.setVisibility(View.VISIBLE);
            binding.circularProgressBar.setIndeterminateMode(true);
            binding.progressWaitingText.setText("Please Waiting ...");
            binding.closeButton.setVisibility(View.INVISIBLE);
            DownloadDialog.this.a(false);
        }
    }

    public static DigDownloadBase getBinding(DownloadDialog dialog) {
        return dialog.binding;
    }

    public static c.g.a.c_2 getDownloader(DownloadDialog dialog) {
        return dialog.downloader;
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), this.d);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = this.mArguments;
        String linkStr = null;
        if (args != null) {
            linkStr = args.getString("link");
        }
        LinkFetchTask myTask = new LinkFetchTask(getContext());
        myTask.execute(linkStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DigDownloadBase) b.j.f_2.a(inflater, R.layout.dig_download, container, false);
        View view = binding.i;
        LinearLayout adsLayout = binding.adContainer;
        String uid = getString(R.string.vskBnrDown);
        adView = new AdView(getActivity(), uid, AdSize.BANNER_HEIGHT_90);
        adsLayout.addView(adView);
        adView.loadAd();
        binding.closeButton.setVisibility(View.INVISIBLE);
        binding.playVideoButton.setVisibility(View.INVISIBLE);
        binding.closeButton.setOnClickListener(new CloseClickListener(this));
        binding.playVideoButton.setOnClickListener(new CancelClickListener(this));
        a(false);
        return view;
    }

    @Override
    public void onStart() {
        mCalled = true;
        if (h != null) {
            i = false;
            h.show();
        }
        if (h != null) {
            h.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            h.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT)
            );
        }
    }

    public void startDownload(VideoInfo info) {
        String absPath = resolveDownloadPath(info.fileName);
        if (absPath == null) {
            binding.circularProgressBar.setVisibility(View.INVISIBLE);
            binding.progressWaitingText.setText("Error\nInvalid file name");
            return;
        }
        downloader = MyApp.getInstance().getFetch();
        final Request req = new Request(info.videoUrl, absPath);
        req.a(c.g.a.m.HIGH);
        req.a(c.g.a.l.ALL);
        req.a(info.videoUrl);
        currentTag = info.videoUrl;
        c.g.a.c_2 fetch = downloader;
        ((c.g.a.c.p) fetch).a(this);
        ((c.g.a.c.p) fetch).a(
                req,
                new DownloadCompletedCallback(this),
                new DownloadErrorCallback(this)
        );
        if (!TextUtils.isEmpty(info.imgUrl)) {
            // load the thumbnail into the image view
            c.b.a.m gm = c.b.a.b_2.a(this);
            String url = info.imgUrl;
            c.b.a.k cfg = gm.c();
            cfg.F = url;
            cfg.L = true;
            cfg.a(binding.imageOn);
        }
    }

    private String resolveDownloadPath(String fileName) {
        File base = new File(StorageUtils.getDownloadDir(getContext()), "");
        File target = new File(base, fileName);
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            if (!targetPath.startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return target.getAbsolutePath();
    }

    @Override
    public void c(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void d(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void e(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void f(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void g(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void h(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText("\n \n Play");
        binding.progressWaitingText.setOnClickListener(new PlayTextClickListener(this, download));
        binding.playVideoButton.setVisibility(View.VISIBLE);
        binding.circularProgressBar.setVisibility(View.INVISIBLE);
        binding.playVideoButton.setOnClickListener(new PlayButtonClickListener(this, download));
    }

    @Override
    public void a(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
        binding.oneButton.setEnabled(false);
    }

    @Override
    public void b(Download download) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void a(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void a(Download download, boolean queued) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void a(Download download, long etaInMilliseconds, long downloadedBytesPerSecond) {
        if (!currentTag.equals(download.getTag())) return;
        DigDownloadBase binding = this.binding;
        binding.progressWaitingText.setTextSize(50.0f);
        DigDownloadBase binding2 = this.binding;
        binding2.progressWaitingText.setShadowLayer(10.0f, 0.0f, 0.0f, -1);
        DigDownloadBase binding3 = this.binding;
        binding3.progressWaitingText.setText(
                String.format("%d %%", download.getProgress())
        );
        this.binding.circularProgressBar.setIndeterminateMode(false);
        this.binding.circularProgressBar.setProgress(download.getProgress());
    }

    @Override
    public void a(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    }

    @Override
    public void a(Download download, c.g.a.b_2 error, Throwable throwable) {
        if (!currentTag.equals(download.getTag())) return;
        binding.progressWaitingText.setText(download.getStatus().name());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            c.g.a.c_2 fetch = this.downloader;
            if (fetch != null) {
                ((c.g.a.c.p) fetch).b(this);
            }
            if (!i) {
                this.a(true, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        AdView view = adView;
        if (view != null) {
            view.destroy();
        }
        mCalled = true;
    }
}
