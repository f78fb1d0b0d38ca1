// Stand-in for the Fetch2 download manager (not served): downloads with OkHttp on a thread pool,
// reports to listeners on the Android main thread.
package com.tonyodev.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FetchImpl implements Fetch {
    private static final String TAG = "Fetch";

    private final FetchConfiguration config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService pool;
    private final CopyOnWriteArrayList<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean frozen;

    public FetchImpl(FetchConfiguration config) {
        this.config = config;
        this.pool = Executors.newFixedThreadPool(config.getConcurrentLimit());
    }

    @Override
    public FetchImpl addListener(FetchListener listener) {
        listeners.addIfAbsent(listener);
        return this;
    }

    @Override
    public FetchImpl removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public FetchImpl enqueue(final Request request, final Func<Request> onQueued, final Func<Error> onFailed) {
        final Download queued = new Download(request, Status.QUEUED, 0);
        main.post(() -> {
            if (onQueued != null) onQueued.call(request);
            for (FetchListener l : listeners) l.onAdded(new Download(request, Status.ADDED, 0));
            for (FetchListener l : listeners) l.onQueued(queued, false);
        });
        log("queued " + request.getId() + " " + request.getUrl());
        submit(() -> run(request, onFailed));
        return this;
    }

    @Override
    public synchronized FetchImpl freeze() {
        // Only tasks that have not started yet are held back, and a transfer already running
        // carries on, whereas Fetch2's freeze also pauses active downloads.
        frozen = true;
        return this;
    }

    @Override
    public synchronized FetchImpl unfreeze() {
        frozen = false;
        for (Runnable task : waiting) pool.execute(task);
        waiting.clear();
        return this;
    }

    /** Hands the task to the pool; while frozen it waits (also if it comes up in the pool while frozen). */
    private synchronized void submit(final Runnable task) {
        if (frozen) {
            waiting.add(task);
            return;
        }
        pool.execute(() -> {
            synchronized (FetchImpl.this) {
                if (frozen) {
                    waiting.add(task);
                    return;
                }
            }
            task.run();
        });
    }

    private void run(Request request, Func<Error> onFailed) {
        int attempts = 1 + config.getAutoRetryMaxAttempts();
        IOException failure = null;
        final Download started = new Download(request, Status.DOWNLOADING, 0);
        main.post(() -> {
            for (FetchListener l : listeners) l.onStarted(started, Collections.<DownloadBlock>emptyList(), 1);
        });
        for (int i = 0; i < attempts; i++) {
            try {
                transfer(request);
                final Download done = new Download(request, Status.COMPLETED, 100);
                log("completed " + request.getId());
                main.post(() -> { for (FetchListener l : listeners) l.onCompleted(done); });
                return;
            } catch (IOException e) {
                failure = e;
                log("attempt " + (i + 1) + "/" + attempts + " failed for " + request.getId() + ": " + e);
            }
        }
        final Download failed = new Download(request, Status.FAILED, 0);
        final Throwable cause = failure;
        final Error error = new Error(cause);
        main.post(() -> {
            if (onFailed != null) onFailed.call(error);
            for (FetchListener l : listeners) l.onError(failed, error, cause);
        });
    }

    private void transfer(Request request) throws IOException {
        okhttp3.Request http = new okhttp3.Request.Builder().url(request.getUrl()).build();
        try (Response response = client.newCall(http).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + request.getUrl());
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty body for " + request.getUrl());
            long total = body.contentLength();
            File file = new File(request.getFile());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
            long startMs = System.currentTimeMillis();
            long done = 0;
            int lastPercent = 0;
            byte[] buffer = new byte[8192];
            // Every attempt starts again from byte zero and truncates the file, while Fetch2
            // resumes a partial download from where it stopped.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent > lastPercent && percent < 100) {
                        lastPercent = percent;
                        long elapsedMs = Math.max(1, System.currentTimeMillis() - startMs);
                        final long speed = done * 1000 / elapsedMs;
                        final long eta = speed > 0 ? (total - done) * 1000 / speed : -1;
                        final Download progress = new Download(request, Status.DOWNLOADING, percent);
                        main.post(() -> { for (FetchListener l : listeners) l.onProgress(progress, eta, speed); });
                    }
                }
            }
        }
    }

    private void log(String message) {
        if (config.isLoggingEnabled()) Log.d(TAG, message);
    }
}
