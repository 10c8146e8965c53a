/*
 * Keeps a single lazily created download-progress notification under the fixed id 11.
 * attachContext must run first to store the context and notification manager; until then
 * showProgress returns without doing anything. The first non-empty key passed to showProgress
 * claims the notification, and calls with other keys are ignored until cancelNotification removes
 * it and clears the claim. The channel (Android O and later) and the builder are built once and
 * then reused. The large icon comes from DiskCache by URL, with a bundled image as the fallback.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.ImageUtils;
import com.yh.bbjs.vivo.R;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class DownloadNotifier {
    private Context mContext;
    private NotificationManager mNotificationManager;
    private Bitmap mLargeIcon;
    private Notification.Builder mBuilder;
    private String mIconUrl;
    private NotificationChannel mChannel;
    /**
     * Key of the download that owns the notification; an empty value means no download has claimed
     * it.
     */
    private String mOwnerKey = "";

    /**
     * volatile is needed for double-checked locking, so another thread cannot see a partly
     * constructed instance.
     */
    private static volatile DownloadNotifier sInstance;

    private DownloadNotifier(){
    }

    public static DownloadNotifier getInstance(){
        // The outer check avoids locking once the instance exists; the inner check stops two
        // racing threads from each creating one.
        if (sInstance == null){
            synchronized (DownloadNotifier.class){
                if (sInstance == null){
                    sInstance = new DownloadNotifier();
                }
            }
        }
        return sInstance;
    }

    public void cancelNotification() {
        if (mNotificationManager != null) {
            // Uses the same id 11 as showProgress, so this removes the progress notification that
            // showProgress posts.
            mNotificationManager.cancel(11);
        }
        mOwnerKey = "";
    }

    /**
     * Progress is cut to an int for both the title and the bar, whose maximum is 100, so 42.7
     * shows as 42.
     */
    public void showProgress(float Progress, String icon, String keyName) {
        if (mNotificationManager == null || mContext == null) {
            return;
        }

        // Only the download that first claimed the notification may update it
        if(!TextUtils.isEmpty(mOwnerKey) && !mOwnerKey.equals(keyName)){
            return;
        }

        // If keyName is null or empty, the owner stays empty, so the next call with any key can
        // still take over.
        mOwnerKey = keyName;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is created only once; a later change to its settings would not be applied
            // without a new channel id.
            if(mChannel == null ){
                mChannel = new NotificationChannel(
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 206),StringDecoder2.decodeAndDecrypt(new byte[]{}, 106),NotificationManager.IMPORTANCE_DEFAULT
                );
                mChannel.setDescription(StringDecoder.decode(new byte[]{}, 131));
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                mChannel.setSound(null,null);
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        // The builder is reused so that each update only changes the title and the progress.
        if(mBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                mBuilder = new Notification.Builder(mContext,StringDecoder2.decodeAndDecrypt(new byte[]{}, 202));
            } else {
                mBuilder = new Notification.Builder(mContext);
            }
            mBuilder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }

        // The bitmap is fetched again only when a different non-empty URL arrives, not on every
        // progress tick.
        if (!TextUtils.isEmpty(icon) && !icon.equals(mIconUrl)) {
            mIconUrl = icon;
            mLargeIcon = DiskCache.getInstance().getBitmap(mIconUrl);
        }

        // When no bitmap is held, the cache lookup is retried and the bundled image is used after
        // that; the builder's large icon is set only on this path.
        if (mLargeIcon == null) {
            mLargeIcon = DiskCache.getInstance().getBitmap(mIconUrl);
           if(mLargeIcon==null){
               mLargeIcon=ImageUtils.loadBitmap(mContext, StringDecoder.decode(new byte[]{}, 253));
           }

            mBuilder.setLargeIcon(mLargeIcon);
        }

        if (mBuilder != null && mNotificationManager != null) {
            mBuilder.setContentTitle(StringDecoder.decode(new byte[]{}, 146) + ((int) Progress) + StringDecoder2.decodeAndDecrypt(new byte[]{}, 144));
            mBuilder.setProgress(100, (int)Progress, false);
            // Each notify with the same id replaces the previous update instead of adding another
            // notification.
            mNotificationManager.notify(11, mBuilder.build());
        }
    }

    public void attachContext(Context context) {
        // Called from initDownloadManager; showProgress does nothing until this has run.
        mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 131));
        mContext = context;
    }
}
