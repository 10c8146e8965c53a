/*
 * Shows and updates one download-progress notification through a lazily created, process-wide
 * singleton. init must run first to store the context and NotificationManager; until then
 * showProgress does nothing. showProgress creates the channel (API 26+) and one reused builder on
 * first use, caches the large icon per URL, then reposts notification id 11 with a title and bar
 * built from the progress value. cancelNotification removes that id and clears the hint lock so
 * another hint can take over.
 */
package com.vivo.mobilead.download;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.DrawableUtil;
import com.yh.bbjs.vivo.R;

public class ProgressNotifier {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile ProgressNotifier INSTANCE;

    private NotificationManager notificationManager;

    private Notification.Builder builder;

    private NotificationChannel channel;

    private String iconUrl;

    private Bitmap largeIcon;

    private Context context;

    private ProgressNotifier() {
    }

    public static ProgressNotifier getInstance() {
        if (INSTANCE == null) {
            synchronized (ProgressNotifier.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProgressNotifier();
                }
            }
        }
        return INSTANCE;
    }

    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 69));
        this.context = context;
    }

    /**
     * Hint of the download currently shown; while non-empty, calls carrying any other hint are
     * ignored.
     */
    private String lastHint = "";
    /**
     * 进度通知
     *
     * @param progress 进度
     */
    public void showProgress(float progress, String iconUrl, String hint) {
        if (notificationManager != null && context != null) {
            // The first non-empty hint wins until cancelNotification resets lastHint; e.g. after
            // "A" is shown, a call with "B" returns here. A null or empty hint never locks, since
            // TextUtils.isEmpty treats both as empty.
            if(!TextUtils.isEmpty(lastHint) && !lastHint.equals(hint)) {
                return;
            }
            lastHint = hint;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
                channel = new NotificationChannel(XorDecoder.decode(new byte[]{}, 217), StringDecryptor.decryptString(new byte[]{}, 97), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(StringDecryptor.decryptString(new byte[]{}, 199));
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            if (builder == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(context, XorDecoder.decode(new byte[]{}, 70));
                } else {
                    builder = new Notification.Builder(context);
                }
                builder.setAutoCancel(false)
                        .setOngoing(false)
                        .setSmallIcon(R.drawable.vivo_module_ad_download)
                        .setPriority(Notification.PRIORITY_DEFAULT);
            }
            // Reload from DiskCache only when the URL changes, so repeated progress ticks reuse
            // the held bitmap.
            if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(this.iconUrl)) {
                this.iconUrl = iconUrl;
                largeIcon = DiskCache.getInstance().getBitmap(this.iconUrl);
            }

            // When no bitmap is held, retry the cache and fall back to a bundled drawable before
            // setting it on the builder.
            if(largeIcon == null) {
                largeIcon = DiskCache.getInstance().getBitmap(this.iconUrl);
                if(largeIcon == null) {
                    largeIcon = DrawableUtil.decodeBitmap(context, StringDecryptor.decryptString(new byte[]{}, 128));
                }
                builder.setLargeIcon(largeIcon);
            }


            if (builder != null && notificationManager != null) {
                // The int cast truncates, so 42.9 shows as 42 in both the title and the bar, whose
                // maximum is fixed at 100.
                builder.setContentTitle(XorDecoder.decode(new byte[]{}, 123) + (int) progress + StringDecryptor.decryptString(new byte[]{}, 223));
                builder.setProgress(100, (int) progress, false);
                // The fixed id makes each call replace the same notification instead of stacking
                // new ones.
                notificationManager.notify(11, builder.build());
            }
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            // Cancels the id posted by showProgress; lastHint is cleared even if init was never
            // called.
            notificationManager.cancel(11);
        }
        lastHint = "";
    }

}
