/*
 * Sends ad-tracking and error reports as HTTP GET URLs, and keeps failed tracking reports in
 * ReportDatabase for later retries. A report handed to submitReport runs processReport on
 * WorkExecutor. processReport adds device and app parameters, fills in placeholders and encrypts
 * the URL, then sends it with ReportSender. On success the stored row is deleted. On failure
 * cacheReport updates the row and may resubmit it at once. flushCachedReports later reloads stored
 * rows, sends one summary batch and resubmits up to 100 of them. With no network it registers
 * ReportReceiver and stops. reportEvent and reportException send error reports on this class's own
 * thread pool, and the shared reporting flag and EMPTY_BYTES lock keep flushes from overlapping.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.database.AdRequestInfo;
import com.vivo.mobilead.database.ReportDatabase;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.net.HttpUtils;
import com.vivo.mobilead.net.ReportSender;
import com.vivo.mobilead.o.PreferenceCache;
import com.vivo.mobilead.receiver.ReportReceiver;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.AdCacheUtil;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.AppInfoProvider;
import com.vivo.mobilead.util.ClientIdUtils;
import com.vivo.mobilead.util.DeviceInfoUtils;
import com.vivo.mobilead.util.EncryptUtils;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.OsUtils;
import com.vivo.mobilead.util.SystemInfoHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.WorkExecutor;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;

public class ReportManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Keeps the core size between 2 and 4. With 8 CPUs, min(7, 4) gives 4. With 2 CPUs, min(1, 4)
     * gives 1, which max raises to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 8 CPUs this is 8 * 2 + 1 = 17.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Runs only the error reports from reportEvent; tracking reports go through WorkExecutor in
     * submitReport.
     */
    private Executor executor;
    /**
     * Non-null only between registerNetworkReceiver and unregisterNetworkReceiver, so at most one
     * receiver is registered by this manager at a time.
     */
    private ReportReceiver networkReceiver;
    private ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Each thread name is a fixed decoded prefix followed by a counter that starts at 1
            // and grows with each thread this factory creates.
            return new Thread(r, StringDecoder2.decode(new byte[]{}, 136) + counter.getAndIncrement());
        }
    };
    /**
     * Set while flushCachedReports queues stored reports, so a second flush returns early. It is
     * cleared once the reports are handed to submitReport, not after they are sent.
     */
    private Boolean reporting = false;
    /**
     * Used only as the monitor for the flush task, so two delayed flushes never read and resubmit
     * the database at the same time.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];
    private String cachedTag = StringDecoder.decode(new byte[]{}, 76);

    private ReportManager() {
        // Idle threads beyond the core size end after 30 seconds, and queued tasks wait in an
        // unbounded LinkedBlockingQueue.
        ThreadPoolExecutor t = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);

        // Lets core threads time out as well, so the pool holds no threads once it has been idle
        // for 30 seconds.
        t.allowCoreThreadTimeOut(true);
        executor = t;
    }

    public static ReportManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder is loaded on first use of getInstance, so the JVM class-init lock creates
     * INSTANCE once without explicit synchronization.
     */
    public static class InstanceHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns at once. The URL is built and sent on the executor, and nothing reports back to the
     * caller whether the send worked.
     */
    public void reportEvent(
            final Context context, final String errorCode, final String msg, final boolean vivoAccess,
            final String posId, final String appId, final String token) {

        try {
            executor.execute(new SafeRunnable() {

                @Override
                public void safelyRun() {
                    // Each appendEncodedParam call below returns a new string, so url must be
                    // reassigned after every step.
                    String url = StringDecoder2.decode(new byte[]{}, 245);

                    try {
                        url = appendEncodedParam(url, StringDecoder.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 241));
                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 105), String.valueOf(errorCode));
                        url = appendEncodedParam(url, StringDecoder.decode(new byte[]{}, 188), String.valueOf(msg));
                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 213), SystemUtils.getProductName());

                        // The app-version parameter is left out when no Context is given; every
                        // other parameter is still added.
                        if (context != null) {
                            url = appendEncodedParam(url, StringDecoder.decode(new byte[]{}, 228), AppInfoProvider.getInstance(context).getAppVersion());
                        }

                        url = appendEncodedParam(url, StringDecoder.decode(new byte[]{}, 92), Uri.encode(String.valueOf(Build.VERSION.SDK_INT)));
                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 203), String.valueOf(OsUtils.getOsType()));
                        url = appendEncodedParam(url, StringDecoder.decode(new byte[]{}, 161), String.valueOf(5));

                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 128), String.valueOf(EncryptUtils.getInstance().getKeyVersion()));
                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 116), String.valueOf(EncryptUtils.getInstance().getKeyMode()));

                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 179), DeviceInfoUtils.getDeviceInfo());

                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 61), String.valueOf(DeviceInfoUtils.getDeviceFlag()));
                        url = appendEncodedParam(url, StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 96));
                        url = appendEncodedParam(url, StringDecoder2.decode(new byte[]{}, 111), String.valueOf(AdConfigUtils.config.getSdkVersion()));

                        // Any exception while building or sending ends the task through the catch
                        // below, so the report is lost rather than cached.
                        new ReportSender().send(url);
                    } catch (Exception e) {
                        // a failed exception report is dropped silently
                    }
                }
            });
        } catch (Exception e) {
            // Reached when execute itself throws, for example if the pool rejects the task.
            VADLog.e(StringDecoder2.decode(new byte[]{}, 102), StringDecoder2.decode(new byte[]{}, 229) + e.getMessage());
        }
    }

    /**
     * A null Throwable is ignored. The report goes out through reportEvent using the Context held
     * by GalbeTecHelper.
     */
    public void reportException(
            Throwable e, final boolean vivoAccess, final String posId, final String appId, final String token) {

        if (e == null) {
            return;
        }

        // The error code stays empty unless the exception is a SecBoxCipherException, whose
        // numeric code is turned into a string here.
        String ercode = "";

        if (e instanceof SecBoxCipherException) {
            SecBoxCipherException secBoxException = (SecBoxCipherException) e;
            ercode = ercode + secBoxException.getErrorCode();
        }

        String msg;

        String tempMsg = e.getMessage();

        if (TextUtils.isEmpty(tempMsg)) {
            msg = "";
        } else {
            // Messages longer than 108 characters are cut down. A 150-character message keeps
            // characters 0 to 107 and drops the last 42.
            if (tempMsg.length() > 108) {
                msg = tempMsg.substring(0, 108);
            } else {
                msg = tempMsg;
            }
        }

        // Goes through the singleton instead of this, but since the constructor is private both
        // refer to the same object.
        ReportManager.getInstance().reportEvent(GalbeTecHelper.from().getContext(), ercode, msg, vivoAccess, posId, appId, token);
    }

    /**
     * Adds status to the URL, for example a report's error code when processReport calls this with
     * a value above zero.
     */
    private String appendCount(String url, int status) {
        String result = url;
        // If the URL already contains the first decoded string, it is returned unchanged, so
        // calling this again does not add the parameter twice.
        if (!url.contains(StringDecoder.decode(new byte[]{}, 38))) {
            // The joining text depends on whether the URL already contains the second decoded
            // string, in the same way appendEncodedParam picks its separator.
            if (url.contains(StringDecoder2.decode(new byte[]{}, 65))) {
                result = url + StringDecoder2.decode(new byte[]{}, 15) + StringDecoder.decode(new byte[]{}, 182) + StringDecoder2.decode(new byte[]{}, 80) + status;
            } else {
                result = url + StringDecoder2.decode(new byte[]{}, 237) + StringDecoder.decode(new byte[]{}, 33) + StringDecoder.decode(new byte[]{}, 85) + status;
            }
        }
        return result;
    }

    /**
     * Safe to call often: it returns at once while a flush is queuing, and otherwise only
     * schedules work 10 seconds ahead.
     */
    public void flushCachedReports() {

        if (reporting) {
            return;
        }

        // Network type 0 means no connection is available. If there is no Context, the check is
        // skipped and the flush is scheduled anyway.
        if (GalbeTecHelper.from().getContext() != null && NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext()) == 0) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 99));

            // no network: wait for the receiver to trigger the flush later
            registerNetworkReceiver();

            return;
        }

        // The 10 * 1000 ms delay runs the flush on a background thread about 10 seconds after the
        // call.
        ThreadUtils.runInBackgroundDelayed(new SafeRunnable() {

            @Override
            public void safelyRun() throws JSONException {
                // The flag is checked again inside the lock, because a flush scheduled earlier may
                // have started while this one waited.
                synchronized (EMPTY_BYTES) {
                    List<AdRequestInfo> reports = ReportDatabase.getInstance().queryAll();

                    if (reports != null && reports.size() > 0) {
                        VADLog.w(StringDecoder2.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 171) + reports.size());
                        if (reporting) {
                            VADLog.d(StringDecoder2.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 253));
                            return;
                        }

                        // Set before sendBatch so that a flush starting in the meantime backs off.
                        reporting = true;
                        // The batch summary lists the short codes of every stored report, even
                        // beyond the first 100.
                        sendBatch(reports.size(), reports);
                        // Caps how many reports are resubmitted. With 250 stored rows the batch
                        // names all 250, but only rows 0 to 99 are submitted now; the rest wait
                        // for a later flush.
                        int size = Math.min(reports.size(), 100);

                        for (int i = 0; i < size; i++) {
                            AdRequestInfo report = reports.get(i);
                            // Rows whose short code equals this decoded value are not resubmitted,
                            // though sendBatch still lists them.
                            if (!TextUtils.equals(report.getShortCode(), StringDecoder.decode(new byte[]{}, 129))) {
                                submitReport(report);
                            }
                        }
                        reporting = false;
                    } else {
                        VADLog.i(StringDecoder.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 171));
                    }
                }
            }
        }, 10 * 1000);

    }

    /**
     * Builds one summary request naming every stored report and queues it like any other report.
     */
    private void sendBatch(int reportCount, List<AdRequestInfo> reports) throws JSONException {
        List<String> adIdList = new ArrayList<String>();
        AdRequestInfo report;

        for (int index = 0; index < reports.size(); index++) {
            report = reports.get(index);
            adIdList.add(report.getShortCode());
        }

        StringBuilder adIds = new StringBuilder();
        for (int i = 0; i < adIdList.size(); i++) {
            // A separator goes before every code except the first, so codes a, b and c become a,
            // separator, b, separator, c with nothing trailing.
            if (i < adIdList.size() && i > 0) {
                adIds.append(StringDecoder.decode(new byte[]{}, 34));
            }

            adIds.append(adIdList.get(i));
        }

        // The map holds three entries: a fixed value, the count passed in and the joined short
        // codes.
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder2.decode(new byte[]{}, 132), StringDecoder2.decode(new byte[]{}, 58));
        params.put(StringDecoder.decode(new byte[]{}, 12), String.valueOf(reportCount));
        params.put(StringDecoder.decode(new byte[]{}, 228), adIds.toString());

        report = new AdRequestInfo(
                AdRequestInfo.appendParams(StringDecoder2.decode(new byte[]{}, 218), params),
                StringDecoder.decode(new byte[]{}, 43));

        // The batch follows the normal path through processReport, so it is also encrypted, cached
        // on failure and retried.
        ReportManager.getInstance().submitReport(report);
    }

    /**
     * A null report is ignored. Otherwise the stored row is updated so it survives for
     * flushCachedReports.
     */
    private void cacheReport(AdRequestInfo report) {
        if (report == null) {
            return;
        }

        // Runs before the error-code change below, so the database keeps the value the report had
        // on arrival.
        ReportDatabase.getInstance().update(report);

        // A report with error code 0 is marked 1 and resubmitted at once, giving a first failure
        // one immediate retry. A report already above 0 only waits in the database.
        if (report.getErrorCode() == 0) {
            report.setErrorCode(1);
            VADLog.d(StringDecoder.decode(new byte[]{}, 254), StringDecoder2.decode(new byte[]{}, 223));
            submitReport(report);
        }
    }

    /**
     * Takes one report from raw payload to sent URL. A report with no payload is dropped without
     * being cached, and while the network is blocked it returns without caching or deleting.
     */
    private void processReport(AdRequestInfo report) {
        if (report == null) {
            return;
        }

        String targetUrl = report.getPayload();

        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }

        if (GalbeTecHelper.from().getContext() != null && NetworkUtils.isBlocked(GalbeTecHelper.from().getContext())) {
            return;
        }

        // Reports that have failed before carry their error code in the URL by way of appendCount.
        if (report.getErrorCode() > 0) {
            targetUrl = appendCount(targetUrl, report.getErrorCode());
        }

        boolean isToBase64 = false;
        // A retry count of exactly 1 marks a report that is sent as stored: the parameter block
        // and encryption below are both skipped.
        boolean isGTM = report.getRetryCount() == 1;


        if (!isGTM) {
            if (!TextUtils.isEmpty(report.getSource())) {
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 230), report.getSource());
            }

            if (!TextUtils.isEmpty(report.getTitle())) {
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 76), report.getTitle());
            }

            // If any getter here throws, the stack trace is printed and the URL keeps only the
            // parameters added before the failure; the report is still encrypted and sent.
            try {
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 197), String.valueOf(report.getAdUnitId()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 207), String.valueOf(report.getAppName()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 168), SystemUtils.getProductName());
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 127), String.valueOf(System.currentTimeMillis()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 62), String.valueOf(NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext())));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 141), String.valueOf(AdConfigUtils.config.getSdkVersion()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 248), String.valueOf(OsUtils.getOsType()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 254), String.valueOf(5));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 57), SystemInfoHelper.getInstance().getRomVersion());
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 251), Uri.encode(String.valueOf(Build.MANUFACTURER)));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 191), Uri.encode(SystemInfoHelper.getInstance().getDeviceModel()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 62), Uri.encode(String.valueOf(Build.VERSION.SDK_INT)));

                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 75), report.getExtra());
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 239));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 227), String.valueOf(report.getTimestamp()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 150), GalbeTecHelper.from().getMediaId());
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 218), ActivityTracker.getInstance().getTopActivityName());
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 4), SystemInfoHelper.getInstance().getBuildId());
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 72), SystemInfoHelper.getInstance().getSystemName());

                // The token is added only when it is non-empty and differs from this decoded
                // value.
                if (!TextUtils.isEmpty(report.getToken())
                        && !StringDecoder.decode(new byte[]{}, 14).equals(report.getToken())) {
                    targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 56), report.getToken());
                }

                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 127), Uri.encode(String.valueOf(GalbeTecHelper.from().getRuntimeFlag())));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 19), Uri.encode(AppInfoProvider.getInstance(GalbeTecHelper.from().getContext()).getPackageName()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder2.decode(new byte[]{}, 199), String.valueOf(AdConfigUtils.getMode()));
                targetUrl = appendEncodedParam(targetUrl, StringDecoder.decode(new byte[]{}, 112), String.valueOf(AdCacheUtil.getCacheState()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // When the URL contains the first decoded string, every occurrence of the second is
        // replaced with the report's style value.
        if (targetUrl.contains(StringDecoder2.decode(new byte[]{}, 128))) {
            targetUrl = targetUrl
                    .replace(StringDecoder2.decode(new byte[]{}, 99), String.valueOf(report.getStyle()));
        }

        // Placeholder filling and HttpUtils.processUrl apply only to reports whose page number is
        // 1.
        if (report.getPageNo() == 1) {
            String imei = ConfigManager.getInstance().getImei();

            boolean isAttached = report.getAdItem() == AdModelType.AdModel.ATTACHED ||
                    report.getAdItem() == AdModelType.AdModel.ATTACHED_ALT;
            // The IMEI is filled in only for the ATTACHED and ATTACHED_ALT ad models, and only
            // when ConfigManager has a non-empty value.
            if (isAttached && targetUrl.contains(StringDecoder2.decode(new byte[]{}, 205))
                    && !TextUtils.isEmpty(imei)) {
                targetUrl = targetUrl.replace(StringDecoder.decode(new byte[]{}, 206), imei);
            }

            // Unlike the IMEI step, the client id from ClientIdUtils is put in without an
            // emptiness check.
            if (isAttached
                    && targetUrl.contains(StringDecoder.decode(new byte[]{}, 220))) {
                String clientId = ClientIdUtils.getClientId();
                targetUrl = targetUrl.replace(StringDecoder.decode(new byte[]{}, 109), clientId);
            }

            targetUrl = HttpUtils.processUrl(targetUrl);
        }

        // Every report except retry count 1 is encrypted with the key from EncryptUtils, and
        // isToBase64 is set only when that succeeds.
        if (report.getRetryCount() != 1) {
            EncryptUtils encrypt = EncryptUtils.getInstance();

            try {
                targetUrl = encrypt.encrypt(targetUrl, encrypt.getKey());
                isToBase64 = true;

            } catch (Throwable e) {
                // The encryption failure is sent as its own error report, using fields of this
                // report as the extra arguments.
                reportException(e, report.isEnabled(), report.getUrl(), report.getAdUnitId(), report.getAppName());

                String err = StringDecoder.decode(new byte[]{}, 135) + e.getMessage();
                VADLog.w(StringDecoder.decode(new byte[]{}, 248), err);

                // The URL is cleared, and since isToBase64 stays false the report is cached below
                // instead of being sent.
                targetUrl = "";
            }
        }

        // encryption failed: keep the report for a later retry
        if (!isGTM && !isToBase64) {
            cacheReport(report);
            return;
        }

        // Only retry-count-1 reports and successfully encrypted URLs get this far.
        boolean success = new ReportSender().send(targetUrl);

        VADLog.d(StringDecoder2.decode(new byte[]{}, 82),
                StringDecoder.decode(new byte[]{}, 178) + success + StringDecoder2.decode(new byte[]{}, 41) + report.getDelay() + StringDecoder2.decode(new byte[]{}, 74) + report.getErrorCode());

        // A successful send deletes the stored row and refreshes PreferenceCache.
        if (success) {
            ReportDatabase.getInstance().delete(report);
            PreferenceCache.getInstance().refresh();
        } else {
            // Failed reports stay stored while their error code is below 5. A report with error
            // code 5 or more is deleted on failure instead of being retried.
            if (report.getErrorCode() < 5) {
                cacheReport(report);
            } else {
                ReportDatabase.getInstance().delete(report);
                PreferenceCache.getInstance().refresh();
            }
        }
    }

    /**
     * The key is added as given and only the value goes through HttpUtils.encodeValue. The joining
     * text is chosen by whether the URL already contains the decoded marker.
     */
    public static String appendEncodedParam(String url, String key, String value) {
        String result;
        if (url.contains(StringDecoder2.decode(new byte[]{}, 25))) {
            result = url + StringDecoder.decode(new byte[]{}, 141) + key + StringDecoder.decode(new byte[]{}, 148) + HttpUtils.encodeValue(value);
        } else {
            result = url + StringDecoder.decode(new byte[]{}, 129) + key + StringDecoder2.decode(new byte[]{}, 89) + HttpUtils.encodeValue(value);
        }
        return result;
    }

    /**
     * Called by flushCachedReports, sendBatch and cacheReport. Work runs on WorkExecutor, not on
     * this class's own pool.
     */
    public void submitReport(final AdRequestInfo report) {

        try {
            // Returns before the report is processed, so callers cannot tell whether it was sent,
            // cached or dropped.
            WorkExecutor.getInstance().execute(new SafeRunnable() {

                @Override
                public void safelyRun() {
                    processReport(report);
                }
            });

        } catch (Exception e) {
            // Logs a failure to schedule the task, for example if the executor rejects it; in that
            // case the report is neither processed nor cached here.
            VADLog.e(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 126) + e.getMessage());
        }
    }

    private void registerNetworkReceiver() {
        // Registers only when no receiver is held, so repeated flushes without a network register
        // once.
        if (networkReceiver == null) {
            networkReceiver = new ReportReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, 98));
            try {
                // From API 26 the registerReceiver overload that takes flags is used, passing
                // RECEIVER_EXPORTED. Older releases use the two-argument form.
                if (Build.VERSION.SDK_INT >= 26) {
                    GalbeTecHelper.from().getContext().registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    GalbeTecHelper.from().getContext().registerReceiver(networkReceiver, filter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After this call the next offline flush can register a new receiver.
     */
    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The field is cleared even if unregisterReceiver threw, so a later
            // registerNetworkReceiver call creates and registers a new receiver.
            networkReceiver = null;
        }
    }

}
