/*
 * Wraps the com.vivo.ic.dm download library for ad downloads. initDownloadManager configures it
 * with one concurrent download, no auto-start and progress reports every 500 ms, attaches
 * DownloadNotifier, then pauses every existing download and purges expired ones. Downloads are
 * found by URL and by a hint built with encodeName, which is the Base64 of a key plus a suffix.
 * File paths come from the cache directory, or from external storage below Android N. Library
 * statuses are mapped to the codes 1–5 and 8, and most methods swallow exceptions and return -1,
 * an empty string, false or a default status.
 */
package com.vivo.mobilead.download;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class DownloadUtils {

    /**
     * Order matters: success, error and pause are tested before the raw status 190, which gets its
     * own code 8 ahead of the general downloading check; any unmatched status becomes 1.
     */
    public static int mapStatus(int aospStatus){
        if (Downloads.Impl.isStatusSuccess(aospStatus)){
            return 4;
        } else if (Downloads.Impl.isStatusError(aospStatus)){
            return 5;
        } else if (Downloads.Impl.isStatusPause(aospStatus)){
            return 2;
        } else if (aospStatus == 190){
            return 8;
        } else if (Downloads.Impl.isDownloading(aospStatus)){
            return 3;
        } else {
            return 1;
        }
    }

    public static long findDownloadId(String url, String keyName){
        if (TextUtils.isEmpty(url)){
            return -1;
        }
        try {
            // Matches on URL first, then accepts a hint equal to encodeName(keyName) or to that
            // name plus a suffix; the first match's id is returned.
            List<DownloadInfo> downloadInfoList =  DownloadManager.getInstance()
                    .queryDownloads(null, new String[] {url}, null);
            if (downloadInfoList != null && downloadInfoList.size() > 0){
                for (DownloadInfo downloadInfo : downloadInfoList){
                    if (encodeName(keyName).equals(downloadInfo.getHint())
                            || (encodeName(keyName)+StringDecoder.decode(new byte[]{}, 174)).equals(downloadInfo.getHint())){
                        return downloadInfo.getId();
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // -1 means no match, an empty URL, or a failed query.
        return -1;
    }

    public static String getCachePath(Context context, String url){
        if (context == null || TextUtils.isEmpty(url)){
            return "";
        }
        // The file name is encodeName(url), so the same URL always maps to the same file name.
        String path = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 131) + encodeName(url);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            try {
               // Below Android N the external storage path is returned if it can be built; if that
               // throws, the cache-directory path is used instead.
               return Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 156)
                       + StringDecoder.decode(new byte[]{}, 179) + encodeName(url);
            } catch (Exception ignored) {

            }
        }

        return path;
    }

    /**
     * Pauses every download known to the download manager.
     */
    public static void pauseAll(){
        // The try wraps the whole loop, so one failing pause leaves the downloads after it
        // unpaused.
        try {
            List<DownloadInfo> downloadInfoList =
                    DownloadManager.getInstance().queryDownloads(null, null, null);

            if (downloadInfoList != null && downloadInfoList.size() > 0){
                for(DownloadInfo downloadInfo : downloadInfoList) {
                    DownloadManager.getInstance().pause(downloadInfo.getId());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void clearExpiredDownloads(Context context){
        try {
            List<DownloadInfo> downloadInfoList =
                    DownloadManager.getInstance().queryDownloads(null, null, null);

            // With no download records, this method returns without sweeping the cache directory
            // for orphaned files.
            if (downloadInfoList != null && downloadInfoList.size() > 0){
                List<String> downloadPaths = new ArrayList<String>();
                for(DownloadInfo downloadInfo : downloadInfoList){
                    // 48 h = 48 × 60 × 60 × 1000 = 172,800,000 ms since the record's last
                    // modification.
                    long expiredTime = 48 * 60 * 60 * 1000L;
                    if ((System.currentTimeMillis() - downloadInfo.getLastMod()) > expiredTime) {
                        DownloadManager.getInstance().cancel(downloadInfo.getId());
                        // Both the file and the file name plus a suffix are removed, covering both
                        // names a download's file can have in the sweep below.
                        deleteFile(downloadInfo.getFileName()+StringDecoder2.decodeAndDecrypt(new byte[]{}, 21));
                        deleteFile(downloadInfo.getFileName());
                    } else {
                        downloadPaths.add(downloadInfo.getFileName());
                    }
                }

                // A null context only skips the orphan sweep; the expiry pass above has already
                // run.
                if (context == null){
                    return;
                }
                // Remove cached files that no remaining download refers to
                File cacheDirectory = new File(context.getCacheDir() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 19));
                File[] childFiles = cacheDirectory.listFiles();
                if (childFiles == null){
                    return;
                }

                boolean isCurrent;
                for (File childFile : childFiles){
                    String childName = childFile.getAbsolutePath();
                    isCurrent = false;
                    for (String downloadPath : downloadPaths){
                        if (TextUtils.isEmpty(downloadPath)) continue;

                        // A cached file is kept if its absolute path equals a kept download's file
                        // name or that name plus a suffix; it is deleted otherwise.
                        if (downloadPath.equals(childName) || (downloadPath+StringDecoder2.decodeAndDecrypt(new byte[]{}, 17)).equals(childName)){
                            isCurrent = true;
                            break;
                        }
                    }

                    if (!isCurrent){
                        childFile.delete();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void cancelDownload(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }

        try {
            // Unlike findDownloadId, this passes a selection string with the URL as its argument,
            // and every matching record is cancelled.
            List<DownloadInfo> downloadInfoList = DownloadManager.getInstance().
                    queryDownloads(StringDecoder2.decodeAndDecrypt(new byte[]{}, 6), new String[]{url}, null);
            if (downloadInfoList != null && downloadInfoList.size() > 0){
                for(DownloadInfo downloadInfo : downloadInfoList) {
                    DownloadManager.getInstance().cancel(downloadInfo.getId());
                    deleteFile(downloadInfo.getFileName()+ StringDecoder2.decodeAndDecrypt(new byte[]{}, 46));
                    deleteFile(downloadInfo.getFileName());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isDownloadComplete(Context context, String url, long packageSize){
        if (context == null || TextUtils.isEmpty(url)){
            return false;
        }

        String path = getCachePath(context, url);
        File f = new File(path);
        // Integer division makes this whole KB. For packageSize 2048, a file of 2,100,000 bytes
        // gives 2050 KB, which lies inside the exclusive range 2038 to 2058, so the result is
        // true.
        long size = (f.length()/1024);
        // The exists check is needed because length() returns 0 for a missing file.
        return (f.exists()) &&  (size > packageSize - 10) && (size < packageSize + 10);
    }

    public static String getFilePath(Context context, String keyName){
        if (context == null || TextUtils.isEmpty(keyName)){
            return "";
        }
        // Unlike getCachePath, keyName is used as the file name as it is, without encodeName.
        String path = context.getCacheDir() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 107) + keyName;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            try {
                // On failure the cache-directory path assigned above is kept.
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 214)
                        + StringDecoder2.decodeAndDecrypt(new byte[]{}, 90) + keyName;
            } catch (Exception ignored) {

            }
        }

        return path;
    }

    public static void initDownloadManager(Context context){
        try {
            // BaseLib is initialised before anything else here; the DownloadManager must be set up
            // before pauseAll and clearExpiredDownloads, because both query it.
            BaseLib.init(context, StringDecoder.decode(new byte[]{}, 150));
            DownloadNotifier.getInstance().attachContext(context);

            String downloadPath = context.getCacheDir()+ StringDecoder.decode(new byte[]{}, 221);

            DownloadConfig config = new DownloadConfig.Builder(downloadPath)
                    .setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadReportListener.INSTANCE)
                    .build();

            DownloadManager.getInstance().init(config);
            DownloadUtils.pauseAll();
            // The expiry sweep uses the context held by GalbeTecHelper, not the context passed in.
            DownloadUtils.clearExpiredDownloads(GalbeTecHelper.from().getContext());
            FileCacheManager.getInstance().init(context);
        } catch (Exception ignored) {

        }
    }

    public static void deleteFile(String filePath){
        if (TextUtils.isEmpty(filePath)){
            return;
        }

        try {
            File file = new File(filePath);
            // The result of delete is ignored, so a missing or undeletable file is not reported.
            file.delete();
        } catch (Exception ignored) {

        }
    }

    public static boolean isFileComplete(Context context, String path, long packageSize){
        if (context == null || TextUtils.isEmpty(path)){
            return false;
        }

        File f = new File(path);
        if (f.exists()) {
            long size = (f.length() / 1024);

            // Uses the same ±10 KB exclusive tolerance as isDownloadComplete, but checks the given
            // path directly; context is only null-checked.
            return (size > packageSize - 10) && (size < packageSize + 10);
        }

        return false;

    }
    public static String encodeName(String url){
        // This default string is returned when encoding throws, for example when url is null.
        String result =StringDecoder2.decodeAndDecrypt(new byte[]{}, 57);
        try{
             // NO_WRAP keeps the Base64 output on one line, so the result can be used as a single
             // file name or hint.
             result = new String(Base64.encode(url.getBytes(), Base64.NO_WRAP),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 82));
             result = result + StringDecoder2.decodeAndDecrypt(new byte[]{}, 44);
        }catch (Exception e){

        }
        return result;
    }
    public static int queryStatus(String url){
        int status = 1;
        Cursor cursor = null;
        try {
            ContentResolver resolver = GalbeTecHelper.from().getContext().getContentResolver();
            cursor = resolver.query(
                    Downloads.Impl.CONTENT_URI,
                    new String[]{},
                    StringDecoder.decode(new byte[]{}, 14),
                    new String[]{url},
                    null
            );

            if (cursor != null && cursor.moveToFirst()){
                // Returns the raw value from column 0 of the first matching row, not mapped
                // through mapStatus; it stays 1 when no row is found or the query fails.
                status = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        } finally {
            // The cursor is closed in finally, so it is also released when the query or the read
            // throws.
            if (cursor != null){
                cursor.close();
            }
        }

        return status;
    }

}
