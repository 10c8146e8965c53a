/*
 * Holds the state of one ad item: status, size, file path, checksum, page indexes, group, app
 * name, a SliceInfo, lists of page and resource component descriptors, and loaded/enabled flags.
 * The data can be set in three ways: parseJson fills most fields from a JSON string, the second
 * constructor fills a subset, and setters change single fields. getCachePath hands the whole
 * entity to CacheDirUtils to pick a directory. getFileName derives a short name from filePath.
 */
package com.vivo.adloadsdk.manager.entity;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtil;
import com.vivo.adloadsdk.file.CacheDirUtils;
import com.vivo.adloadsdk.loader.ActivityInfoHolder;
import com.vivo.adloadsdk.loader.ReceiverInfo;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEntity {
    public int sourceType;
    public String packageName;
    public SliceInfo sliceInfo;
    public int retryCount;
    public long timestamp;
    public String url;
    public String title;
    /**
     * Not set by parseJson or either constructor; its element type matches what
     * PageInfoConverter.parseList returns.
     */
    public List<ActivityInfoHolder> pageInfos;
    /**
     * Not set by parseJson or either constructor; its element type matches what
     * ResourceInfoConverter.parseList returns.
     */
    public List<ReceiverInfo> resourceInfos;
    public boolean loaded;
    /**
     * Starts true, while loaded starts false, so a fresh entity reports enabled but not ready.
     */
    public boolean enabled = true;
    public int status;
    public int size;
    public List<Integer> pageIndexes;
    public String appName;
    public String filePath;
    public String md5;
    public int groupId;

    public AdEntity() { }

    /**
     * Stores the list reference as given. It leaves url, title, sliceInfo, timestamp, sourceType
     * and packageName at their defaults, and keeps enabled true.
     */
    public AdEntity(int status, int size, List<Integer> pageIndexes, String appName, String filePath, String md5, int groupId) {
        this.status = status;
        this.size = size;
        this.pageIndexes = pageIndexes;
        this.appName = appName;
        this.filePath = filePath;
        this.md5 = md5;
        this.groupId = groupId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Passes the entity itself rather than a single field, so the directory may depend on any of
     * its fields.
     */
    public String getCachePath(Context context) {
        return CacheDirUtils.getPluginDir(context, this);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Returns "" when filePath is empty or lacks the expected suffix. It also returns "" when the
     * separator is missing or sits at index 0. Otherwise the start index is the separator itself,
     * so the result keeps it: a 12-character path with its last separator at index 3 yields
     * characters 3 to 7.
     */
    public String getFileName() {
        String fileName = "";
        if (TextUtils.isEmpty(filePath) || !filePath.endsWith(StringDecoder.decode(new byte[]{}, 110))) {
            return fileName;
        }
        int fileNameStart = filePath.lastIndexOf(StringDecoder2.decode(new byte[]{}, 10));
        if (fileNameStart <= 0) {
            return fileName;
        }
        // from the last separator up to the last four characters
        fileName = filePath.substring(fileNameStart, filePath.length() - 4);
        return fileName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<Integer> getPageIndexes() {
        return pageIndexes;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Fields are assigned one by one, so an exception part-way leaves the earlier ones updated;
     * invalid JSON fails in the constructor and changes nothing.
     */
    public void parseJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Missing keys give 0 here and for size and groupId, overwriting any earlier value.
            status = JsonUtil.getInt(StringDecoder.decode(new byte[]{}, 131), json, 0);
            size = JsonUtil.getInt(StringDecoder.decode(new byte[]{-105, -5, -114, -23, -128, -18, -81, -33,
                    -74, -32, -123, -9, -124, -19, -126, -20}, 231), json, 0);
            filePath = JsonUtil.getString(StringDecoder.decode(new byte[]{}, 13), json);
            md5 = JsonUtil.getString(StringDecoder.decode(new byte[]{}, 241), json);
            JSONArray pageIndexesJson = JsonUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 231), json);
            // When the array key is absent, the previous pageIndexes list is kept rather than
            // cleared; the same holds for sliceInfo below.
            if (pageIndexesJson != null) {
                pageIndexes = new ArrayList<>();
                for (int i = 0; i < pageIndexesJson.length(); i++) {
                    pageIndexes.add(pageIndexesJson.optInt(i));
                }
            }
            JSONObject sliceInfoJson = JsonUtil.getJSONObject(StringDecoder2.decode(new byte[]{}, 13), json);
            if (sliceInfoJson != null) {
                sliceInfo = new SliceInfo(sliceInfoJson);
            }
            groupId = JsonUtil.getInt(StringDecoder.decode(new byte[]{}, 24), json, 0);
            appName = JsonUtil.getString(StringDecoder2.decode(new byte[]{119, 114, 102, 69, 114, 79, 87, 66, 10}, 178), json);
            // The current timestamp is the fallback, so a missing key keeps the old value instead
            // of resetting it to 0.
            timestamp = JsonUtil.getLong(StringDecoder.decode(new byte[]{}, 198), json, timestamp);
        } catch (Exception e) {
            AdLog.e(StringDecoder2.decode(new byte[]{}, 173), StringDecoder2.decode(new byte[]{}, 244), e);
        }
    }

    public String getMd5() {
        return md5;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Reports the same flag as isLoaded.
     */
    public boolean isReady() {
        return loaded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Leaves out sourceType, packageName, sliceInfo, retryCount, timestamp, size, pageIndexes,
     * appName and groupId.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 50) + status +
                StringDecoder.decode(new byte[]{}, 221) + url + '\'' +
                StringDecoder.decode(new byte[]{}, 60) + title + '\'' +
                StringDecoder.decode(new byte[]{}, 140) + filePath + '\'' +
                StringDecoder2.decode(new byte[]{}, 87) + enabled +
                StringDecoder.decode(new byte[]{}, 147) + md5 + '\'' +
                StringDecoder.decode(new byte[]{}, 74) + pageInfos +
                StringDecoder2.decode(new byte[]{}, 53) + resourceInfos +
                StringDecoder.decode(new byte[]{}, 145) + loaded +
                '}';
    }
}
