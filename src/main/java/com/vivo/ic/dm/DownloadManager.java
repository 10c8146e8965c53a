package com.vivo.ic.dm;

import android.content.ContentValues;
import android.text.TextUtils;

import com.vivo.ic.VLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads files over HTTP into the configured folder, one file per download named by its hint.
 * A paused download keeps its partial file and goes on from its end (an HTTP range) on resume.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private DownloadConfig config;
    private ExecutorService executor;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        int threads = Math.max(config.concurrentNum, GlobalConfigManager.getInstance().getConcurrentDownloadsAllowed());
        executor = Executors.newFixedThreadPool(Math.max(1, threads));
    }

    /** Adds a download of the values' uri, saved under their file name hint, and starts it; -1 without a uri. */
    public long start(ContentValues values) {
        String uri = values.getAsString(Downloads.Impl.COLUMN_URI);
        if (config == null || TextUtils.isEmpty(uri)) {
            return -1;
        }
        DownloadInfo info = new DownloadInfo();
        info.id = nextId.getAndIncrement();
        info.uri = uri;
        info.hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        String name = TextUtils.isEmpty(info.hint) ? String.valueOf(info.id) : info.hint;
        info.fileName = new File(config.downloadPath, name).getAbsolutePath();
        info.status = Downloads.Impl.STATUS_PENDING;
        info.lastMod = System.currentTimeMillis();
        downloads.put(info.id, info);
        run(info);
        return info.id;
    }

    public void pause(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && (info.status == Downloads.Impl.STATUS_PENDING || Downloads.Impl.isDownloading(info.status))) {
            changeStatus(info, Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    public void resume(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && (Downloads.Impl.isStatusPause(info.status) || Downloads.Impl.isStatusError(info.status))) {
            changeStatus(info, Downloads.Impl.STATUS_PENDING);
            run(info);
        }
    }

    /** Stops the download and forgets it; its file stays for the caller to delete. */
    public void cancel(long id) {
        DownloadInfo info = downloads.remove(id);
        if (info != null) {
            info.status = Downloads.Impl.STATUS_PAUSED_BY_APP;
        }
    }

    /** The downloads, or those whose uri is one of the arguments when arguments are given. */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        List<String> uris = selectionArgs == null ? null : Arrays.asList(selectionArgs);
        for (DownloadInfo info : downloads.values()) {
            if (uris == null || uris.contains(info.uri)) {
                result.add(info);
            }
        }
        return result;
    }

    private void run(final DownloadInfo info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    private void changeStatus(DownloadInfo info, int status) {
        info.status = status;
        info.lastMod = System.currentTimeMillis();
        report(info);
    }

    private void report(DownloadInfo info) {
        DataReportListener listener = config.dataReportListener;
        if (listener != null) {
            try {
                listener.onReport(info);
            } catch (RuntimeException e) {
                VLog.e(TAG, "report listener failed: " + e);
            }
        }
    }

    private void download(DownloadInfo info) {
        if (info.status != Downloads.Impl.STATUS_PENDING || !downloads.containsKey(info.id)) {
            return;
        }
        File file = new File(info.fileName);
        long existing = file.isFile() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(info.uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                changeStatus(info, code >= 400 && code < 600 ? code : Downloads.Impl.STATUS_UNKNOWN_ERROR);
                return;
            }
            long length = connection.getContentLengthLong();
            info.currentBytes = append ? existing : 0;
            info.totalBytes = length < 0 ? -1 : info.currentBytes + length;
            changeStatus(info, Downloads.Impl.STATUS_RUNNING);
            long lastReport = System.currentTimeMillis();
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (info.status != Downloads.Impl.STATUS_RUNNING || !downloads.containsKey(info.id)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    info.currentBytes += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= config.progressGapMs) {
                        lastReport = now;
                        info.lastMod = now;
                        report(info);
                    }
                }
            }
            if (info.totalBytes < 0) {
                info.totalBytes = info.currentBytes;
            }
            changeStatus(info, Downloads.Impl.STATUS_SUCCESS);
        } catch (IOException e) {
            VLog.e(TAG, "download " + info.id + " failed: " + e);
            if (info.status == Downloads.Impl.STATUS_RUNNING || info.status == Downloads.Impl.STATUS_PENDING) {
                changeStatus(info, Downloads.Impl.STATUS_UNKNOWN_ERROR);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
