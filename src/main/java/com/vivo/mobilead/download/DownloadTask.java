/*
 * Drives one ad app's download from enqueue through install, and keeps a set of ActionButton
 * listeners showing the current status. onDownloadEvent reads the shared status field to decide
 * whether to start, resume or pause the download. Background work runs through ThreadUtils, while
 * button text and toasts are posted to the main thread. When a finished file passes the
 * startIfValid checks, the APK is installed and two follow-up runs are scheduled, at 3 seconds and
 * at 10 minutes, to report or settle the outcome; a failed check starts a delayed retry that
 * re-enqueues at most four times. The atomic guards and the reported flags stop repeated events
 * from firing the same action or report twice.
 */
package com.vivo.mobilead.download;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.provider.FileUriHelper;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.unified.base.view.ActionButton;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.StringHashUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {

    // 显示下载状态的按钮集合
    private final CopyOnWriteArrayList<ActionButton> listeners = new CopyOnWriteArrayList<>();
    /**
     * findDownloadId gives -1 when no download exists, and resume and pause treat any id of 1 or
     * less as unknown and look it up again.
     */
    private long downloadId;
    private String packageName, appName, apkPath, downloadUrl;
    private AdConfig adModel;
    private String deviceId;
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * 1 is the starting value: isReady reports it as ready, and onDownloadEvent's last branch
     * starts a fresh download from it.
     */
    private int status = 1;
    /**
     * 0 after a reset, 1 once an install is launched, 2 once the package is seen installed;
     * getButtonState maps these to 4, 6 and 7.
     */
    private int installType;
    /**
     * Holds the last reason given to onDownloadEvent, which is sent with the resume and exposure
     * reports.
     */
    private int reason = 9;
    /**
     * Holds the appearFlag from onDownloadEvent and is passed to the exposure report.
     */
    private int sourceType = 1;

    // 静态内部类，弱引用持有外部类对象
    public static class DelayedTask extends SafeRunnable {
        /**
         * The task is held weakly so a pending scheduled run does not keep a discarded
         * DownloadTask alive; if it has been collected, the run does nothing.
         */
        private WeakReference<DownloadTask> owner;

        public DelayedTask(DownloadTask task) {
            owner = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = owner.get();
            if (task != null) {
                // Runs 3 seconds after an install launch and reports a not-yet-finished install if
                // the task is still waiting.
                task.cancelDelayedTask(this);
            }
        }
    }

    // 静态内部类，弱引用持有外部类对象
    public static class LongTimeoutTask extends SafeRunnable {
        private WeakReference<DownloadTask> owner;

        public LongTimeoutTask(DownloadTask task) {
            owner = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = owner.get();
            if (task != null) {
                // Runs 10 minutes after an install launch and settles the final installed or reset
                // state.
                task.refreshInstallState(this);
            }
        }
    }

    /**
     * Each runnable is created once per task, so cancelRunnable removes the exact object that
     * scheduleTasks posted.
     */
    private final Runnable longTimeoutTask = new LongTimeoutTask(DownloadTask.this);
    private final Runnable delayedTask = new DelayedTask(DownloadTask.this);

    // 状态标志，使用原子操作确保可见性和有序性（用于状态切换的原子操作）
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    /**
     * These guards and resumeRequested each let onDownloadEvent act once; only
     * updateViewsForStatus clears all three, so a second event before a status update is ignored.
     */
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean installRequested = new AtomicBoolean(false);


    /**
     * Each of these makes its report fire at most once per task; pauseReported guards
     * reportStatus, not the pause report in updateStatus.
     */
    private volatile boolean exposureReported = false;
    private volatile boolean pauseReported = false;
    private volatile boolean clickReported = false;
    /**
     * Set when the file is already cached at construction or after installApk succeeds, so
     * checkInstallState does not launch a second install.
     */
    private boolean installed = false;
    /**
     * True from installApk until cancelInstallWait, checkInstallState or DelayedTask clears it;
     * cancelInstallWait reports 1, DelayedTask reports 0, checkInstallState reports nothing.
     */
    private boolean installWaiting = false;
    /**
     * Makes showInstalled send its notice once; startDownload clears it whenever a new download is
     * enqueued.
     */
    private boolean installNoticeSent = false;

    // 重试任务：最多重新发起4次下载，之后取消并重置
    private SafeRunnable retryTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // Only cancelDownload resets the counter. After four earlier runs, the fifth run sees
            // 5 > 4 and gives up instead of re-enqueueing.
            if (retryCount.incrementAndGet() <= 4) {
                restartDownload();
            } else {
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (ActionButton listener : listeners) {
                            listener.setInstallText(XorDecoder.decode(new byte[]{}, 84));
                        }
                        showErrorToast(apkPath);
                    }
                });
                // On giving up, status returns to 1, the download and notification are cancelled
                // (which also zeroes the counter), buttons are dropped and the record is removed,
                // so the next request starts from scratch.
                status = 1;
                cancelDownload();
                listeners.clear();
                DownloadRecordManager.getInstance().remove(downloadUrl);
            }
        }
    };

    /**
     * A null model leaves adModel and the string fields null, and later lookups and reports run
     * with those nulls.
     */
    public DownloadTask(AdConfig model) {
        if (model == null) return;
        adModel = model;
        com.vivo.ad.model.AdDetail adDetail = adModel.getDetail();
        if (adDetail != null) {
            packageName = adDetail.getPackageName();
            appName = adDetail.getAppName();
            apkPath = adDetail.getApkPath();
            downloadUrl = adDetail.getDownloadUrl();
            long expectedSize = adDetail.getFileSize();
            // A file already cached at the expected size marks the task installed, so
            // checkInstallState will not install it again.
            boolean cached = FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), downloadUrl, expectedSize);
            if (cached) {
                installed = true;
            }
        }
        deviceId = StringHashUtils.getDeviceId();
    }

    /**
     * On a background thread, an existing download for this package and URL is resumed and buttons
     * are updated with status 192; otherwise installNoticeSent is cleared, a new download is
     * enqueued and a toast naming apkPath is shown.
     */
    public void startDownload() {
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.findDownloadId(packageName, downloadUrl);
                if (downloadId != -1) {
                    resumeDownload();
                    updateViewsForStatus(192);
                } else {
                    installNoticeSent = false;
                    enqueueDownload();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(apkPath);
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears all three one-shot guards so the next onDownloadEvent can act again, then sets one
     * button text for 192 and another when the stored status counts as paused; any other status
     * leaves the text as it is.
     */
    public void updateViewsForStatus(int status) {
        installRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        this.status = status;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (status == 192) {
                    for (ActionButton listener : listeners) {
                        listener.setInstallText(StringDecryptor.decryptString(new byte[]{}, 213));
                    }
                } else {
                    if (Downloads.Impl.isStatusPause(DownloadTask.this.status)) {
                        for (ActionButton listener : listeners) {
                            listener.setInstallText(XorDecoder.decode(new byte[]{}, 24));
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows nothing when apk is null or empty, or when no context is available.
     */
    public void showToast(final String apk) {
        Context context = GalbeTecHelper.from().getContext();
        if (!TextUtils.isEmpty(apk) && context != null) {
            Toast.makeText(context, StringDecryptor.decryptString(new byte[]{}, 179) + apk, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guards as showToast, but the apk text comes before the message.
     */
    public void showErrorToast(final String apk) {
        Context context = GalbeTecHelper.from().getContext();
        if ((!TextUtils.isEmpty(apk)) && context != null) {
            Toast.makeText(context, apk + StringDecryptor.decryptString(new byte[]{}, 221), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * startIfValid calls this with 495 when the file check fails. It resets buttons and the
     * notification, cancels the download by URL, and schedules retryTask 15 seconds later.
     */
    public void beginDownload(int status) {
        this.status = status;
        // 保证所有 UI 操作在主线程中执行
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButton listener : listeners) {
                    listener.setInstallText(StringDecryptor.decryptString(new byte[]{}, 172));
                }
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
        DownloadUtils.cancelDownload(downloadUrl);
        ThreadUtils.scheduleDelayed(retryTask, 15000L);
    }

    /**
     * Branches on the stored status, not on the event: paused resumes once, downloading pauses
     * once unless reason is 14, error sets an error text, and anything else starts a fresh
     * download.
     */
    public void onDownloadEvent(int reason, int appearFlag) {
        if (Downloads.Impl.isStatusPause(status)) {
            if (!resumeRequested.get()) {
                resumeRequested.set(true);
                this.reason = reason;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(status)) {
            // 下载中：reason 不为 14 时触发暂停
            if (reason != 14 && !pauseRequested.get()) {
                pauseRequested.set(true);
                pauseDownload();
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (ActionButton listener : listeners) {
                        listener.setInstallText(StringDecryptor.decryptString(new byte[]{}, 133));
                    }
                }
            });
        } else {
            // For example, with status 1 and no earlier request, the guard is set, startDownload
            // is queued in the background, and sourceType takes appearFlag.
            if (!installRequested.get()) {
                status = 1;
                installRequested.set(true);
                this.reason = reason;
                startDownload();
                this.sourceType = appearFlag;
            }
        }
    }

    /**
     * Does nothing while the stored status already counts as paused, so the pause report is not
     * repeated until the status changes.
     */
    public void updateStatus(int status) {
        if (Downloads.Impl.isStatusPause(this.status)) {
            return;
        }
        this.status = status;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButton listener : listeners) {
                    listener.setInstallText(StringDecryptor.decryptString(new byte[]{}, 151));
                }
            }
        });
        AdReportUtil.reportPause(adModel, deviceId);
    }

    // 恢复下载（必要时先获取下载ID）
    public void resumeDownload() {
        // Returns early when the file is cached and the status is success, so a finished download
        // is neither resumed nor paused.
        if (canInstall(status)) {
            return;
        }
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // An id of 1 or less is treated as unknown and looked up before the manager call.
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(packageName, downloadUrl);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        // The resume report is sent on the calling thread right away, while the manager call is
        // still queued, and carries the reason stored by onDownloadEvent.
        AdReportUtil.reportResume(adModel, reason, deviceId);
    }

    public void pauseDownload() {
        if (canInstall(status)) {
            return;
        }
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(packageName, downloadUrl);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * Ignores null; removing a button that is not present has no effect.
     */
    public void removeListener(ActionButton listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * 获取按钮状态
     */
    public int getButtonState() {
        // Refreshes status from the download records first, so the returned state and the stored
        // status match.
        status = DownloadUtils.queryStatus(downloadUrl);
        if (adModel != null && adModel.getDetail() != null) {
            com.vivo.ad.model.AdDetail adDetail = adModel.getDetail();
            long expectedSize = adDetail.getFileSize();
            boolean cached = FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), downloadUrl, expectedSize);
            if (cached) {
                // A cached file wins over any status: installType 2 gives 7, 1 gives 6, anything
                // else gives 4.
                return installType == 2 ? 7 : installType == 1 ? 6 : 4;
            }
        }
        if (Downloads.Impl.isStatusSuccess(status)) {
            // On success, installType values other than 0, 1 or 2 fall through to 1, unlike the
            // cached branch above.
            return installType == 2 ? 7 : installType == 1 ? 6 : (installType == 0 ? 4 : 1);
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    /**
     * Ignores null and duplicates, so each button receives each update once.
     */
    public void addListener(ActionButton listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    // 更新按钮文本和通知栏进度
    public void updateProgress(final long soFar, final long total) {
        // 更新按钮文本（确保在主线程中更新UI）
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButton listener : listeners) {
                    String currentText = listener.getText().toString();
                    // Buttons whose text already equals one particular string keep it; all others
                    // get the progress text.
                    if (!XorDecoder.decode(new byte[]{}, 223).equals(currentText)) {
                        listener.setInstallText(StringDecryptor.decryptString(new byte[]{}, 154));
                    }
                }
                // A total of 0 or less skips the notification so the division below cannot divide
                // by zero.
                if (total <= 0) return;
                // Integer percentage, for example 512 of 2048 bytes gives 51200 / 2048 = 25.
                long progress = soFar * 100 / total;
                DownloadNotifier.getInstance().showProgress(progress, appName, downloadUrl);
            }
        });
    }

    /**
     * Ignores a null model or one without detail; downloadUrl is not replaced, so the task keeps
     * its original URL.
     */
    public void updateAdModel(AdConfig model) {
        if (model == null || model.getDetail() == null) return;
        this.adModel = model;
        com.vivo.ad.model.AdDetail adDetail = model.getDetail();
        this.packageName = adDetail.getPackageName();
        this.appName = adDetail.getAppName();
        this.apkPath = adDetail.getApkPath();
    }

    public boolean isReady() {
        return this.status == 1;
    }

    public boolean isIdle() {
        // Counts ready, paused and successful states as idle.
        return this.status == 1 || Downloads.Impl.isStatusPause(status) || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Resetting the counter gives a later retry cycle its full four attempts; this cancels by id,
     * while beginDownload cancels by URL.
     */
    public void cancelDownload() {
        retryCount.set(0);
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancelNotification();
            }
        });

    }

    public void reportExposure() {
        if (exposureReported) {
            return;
        }
        exposureReported = true;
        AdReportUtil.reportExposure(adModel, reason, sourceType, deviceId);
    }

    public void reportClick() {
        if (clickReported) {
            return;
        }
        clickReported = true;
        AdReportUtil.reportStatus(adModel, 1, -1, deviceId);
    }

    /**
     * Only the first code is reported; later calls are dropped whatever their code.
     */
    public void reportStatus(int code) {
        if (pauseReported) {
            return;
        }
        pauseReported = true;
        AdReportUtil.reportStatus(adModel, 0, code, deviceId);
    }

    /**
     * Enqueues in the background, replacing downloadId with the new id when the start succeeds.
     */
    public void restartDownload() {
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    /**
     * Ends the wait before DelayedTask does, so this path reports 1 instead of 0.
     */
    public void cancelInstallWait() {
        if (installWaiting) {
            installWaiting = false;
            ThreadUtils.cancelRunnable(delayedTask);
            AdReportUtil.reportInstallState(adModel, 1);
        }
    }

    /**
     * Clears the wait without reporting, shows the installed state if the package is present, and
     * otherwise installs a cached file only if no install ran before.
     */
    public void checkInstallState() {
        installWaiting = false;
        if (AppUtils.isInstalled(GalbeTecHelper.from().getContext(), packageName)) {
            showInstalled();
            return;
        }
        if (adModel != null && adModel.getDetail() != null) {
            boolean cached = FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), downloadUrl, adModel.getDetail().getFileSize());
            if (cached && !installed) {
                installApk();
            }
        }
    }

    /**
     * The 10-minute outcome: an installed package sets status 200 and shows the installed state;
     * otherwise status returns to 1 and the task is reset.
     */
    private void refreshInstallState(Runnable runnable) {
        ThreadUtils.cancelRunnable(runnable);
        if (AppUtils.isInstalled(GalbeTecHelper.from().getContext(), packageName)) {
            status = 200;
            showInstalled();
        } else {
            status = 1;
            resetDownload();
        }
    }

    /**
     * Reports 0 only while still waiting, so a wait already ended by cancelInstallWait or
     * checkInstallState is not reported twice.
     */
    private void cancelDelayedTask(DelayedTask task) {
        ThreadUtils.cancelRunnable(task);
        if (!installWaiting) {
            return;
        }
        installWaiting = false;
        AdReportUtil.reportInstallState(adModel, 0);
    }

    /**
     * installWaiting is set before the installer starts so the follow-up runs see it. Any
     * exception is swallowed, leaving installed false and no follow-ups scheduled, while status
     * 200 and installWaiting stay set.
     */
    public void installApk() {
        try {
            this.status = 200;
            String apkFilePath = DownloadUtils.getCachePath(GalbeTecHelper.from().getContext(), downloadUrl);
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (ActionButton listener : listeners) {
                        listener.setInstallText(XorDecoder.decode(new byte[]{}, 121));
                    }
                }
            });
            AdReportUtil.reportInstallStart(adModel);
            this.installType = 1;
            installWaiting = true;
            // From API 24 the file is passed as a content URI with a read grant; earlier versions
            // use a URI built from a prefix and the raw path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installWithFileProvider(GalbeTecHelper.from().getContext(), apkFilePath);
            } else {
                installApkLegacy(GalbeTecHelper.from().getContext(), apkFilePath);
            }
            scheduleTasks();
            this.installed = true;
        } catch (Exception ignored) {
        }
    }

    private void installApkLegacy(Context context, String filePath) {
        Intent install = new Intent(StringDecryptor.decryptString(new byte[]{}, 249));
        install.setDataAndType(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 3) + filePath), StringDecryptor.decryptString(new byte[]{}, 79));
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    public void installWithFileProvider(Context context, String filePath) {
        // The provider authority is the host app's package name plus a fixed suffix.
        Uri apkUri = FileUriHelper.getUriForFile(context, context.getPackageName() + XorDecoder.decode(new byte[]{}, 32), new File(filePath));
        Intent install = new Intent(StringDecryptor.decryptString(new byte[]{}, 217));
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(apkUri, StringDecryptor.decryptString(new byte[]{}, 111));
        context.startActivity(install);
    }

    private void scheduleTasks() {
        // 3000 ms for the install-wait report and 600000 ms, ten minutes, for the final state
        // check.
        ThreadUtils.runInBackgroundDelayed(delayedTask, 3000L);
        ThreadUtils.runInBackgroundDelayed(longTimeoutTask, 600000L);
    }


    /**
     * The file must match the expected size and the cache reservation must succeed; otherwise a
     * retry cycle starts and false is returned. Without a model or detail, both checks are
     * skipped.
     */
    public boolean startIfValid(int newStatus, String filePath) {
        if (adModel != null && adModel.getDetail() != null) {
            long expectedSize = adModel.getDetail().getFileSize();
            boolean valid = FileCacheManager.getInstance().verifyFile(GalbeTecHelper.from().getContext(), filePath, expectedSize);
            if (valid) {
                valid = FileCacheManager.getInstance().reserveCache(GalbeTecHelper.from().getContext(), downloadUrl, expectedSize);
            }
            if (!valid) {
                beginDownload(495);
                return false;
            }
        }
        status = newStatus;
        // 如果在前台直接安装
        if (ActivityTracker.getInstance().isForeground()) {
            installApk();
        }
        // Runs on both paths, clearing the notification and the retry counter once the file is
        // accepted.
        cancelDownload();
        return true;
    }

    /**
     * installType 0 makes getButtonState return 4 for a cached or finished file. Buttons and the
     * record are dropped after their text update is posted.
     */
    private void resetDownload() {
        installType = 0;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButton listener : listeners) {
                    listener.setInstallText(StringDecryptor.decryptString(new byte[]{}, 53));
                }
            }
        });
        AdReportUtil.reportInstallNotice(adModel, 0);
        listeners.clear();
        DownloadRecordManager.getInstance().remove(downloadUrl);
    }

    private void showInstalled() {
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (ActionButton listener : listeners) {
                    listener.setInstallText(StringDecryptor.decryptString(new byte[]{}, 168));
                }
            }
        });
        if (!installNoticeSent) {
            installNoticeSent = true;
            AdReportUtil.reportInstallNotice(adModel, 1);
        }
        // installType 2 makes getButtonState return 7; buttons and the record are then dropped, so
        // later updates reach no button.
        this.installType = 2;
        listeners.clear();
        DownloadRecordManager.getInstance().remove(downloadUrl);
    }

    /**
     * True only when the file is cached at the expected size and the given status counts as
     * success.
     */
    public boolean canInstall(int status) {
        boolean cached = adModel != null && adModel.getDetail() != null && FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), downloadUrl, adModel.getDetail().getFileSize());
        return cached && Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Builds the request from the package name, one fixed field, the encoded URL name, the integer
     * 3 and the URL. Any failure is swallowed and leaves downloadId unchanged.
     */
    private void enqueueDownload() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecryptor.decryptString(new byte[]{}, 245), packageName);
            contentValues.put(XorDecoder.decode(new byte[]{}, 233), XorDecoder.decode(new byte[]{}, 138));
            contentValues.put(XorDecoder.decode(new byte[]{}, 231), DownloadUtils.encodeName(downloadUrl));
            contentValues.put(StringDecryptor.decryptString(new byte[]{}, 0), Integer.valueOf(3));
            contentValues.put(XorDecoder.decode(new byte[]{}, 80), downloadUrl);
            downloadId = DownloadManager.getInstance().start(contentValues);
        } catch (Exception ignored) {
        }
    }

}
