/*
 * Describes one version of a plugin package: its priority, file details and auto-install flag.
 * toJson writes all seven fields into a JSON string and returns an empty string if any step fails.
 * fromJson fills the seven fields from a JSON string and returns null on any failure. compareTo
 * orders entries by versionCode, and toString wraps the toJson output in fixed text.
 */
package com.vivo.unionsdk.update;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import org.json.JSONObject;

public class UpdateInfo implements Comparable<UpdateInfo> {

    public String packageName;

    /**
     * UpdateRequester sends this value to the server and compares it with the server's version.
     */
    public int versionCode;

    public int priority;

    public String md5;

    public String fileName;

    public int fileSize;

    public boolean autoInstall;

    /**
     * 将更新信息对象转换为json字符串
     * @param item UpdateInfo对象
     * @return String json字符串
     */
    public static String toJson(UpdateInfo item){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
        }catch (Exception e){
            return "";
        }

        try {
            // JSONObject.put with a null value removes the key, so a null packageName, md5 or
            // fileName is left out of the output rather than causing a failure.
            jsonObject.put(XorDecoder.decode(new byte[]{},25), item.packageName);
        } catch (Exception e) {
            return "";
        }

        try {
            jsonObject.put(XorDecoder.decode(new byte[]{},254), item.versionCode);
        } catch (Exception e) {
            return "";
        }

        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[]{},191), item.priority);
        } catch (Exception e) {
            return "";
        }

        try {
            jsonObject.put(XorDecoder.decode(new byte[]{},157), item.md5);
        } catch (Exception e) {
            return "";
        }

        try {
            jsonObject.put(XorDecoder.decode(new byte[]{},112), item.fileName);
        } catch (Exception e) {
            return "";
        }

        try {
            jsonObject.put(XorDecoder.decode(new byte[]{},250), item.fileSize);
        } catch (Exception e) {
            return "";
        }

        try {
            jsonObject.put(XorDecoder.decode(new byte[]{},203), item.autoInstall);
        } catch (Exception e) {
            return "";
        }
        // This is reached only after all seven puts succeed; an empty string therefore means the
        // conversion failed.
        return jsonObject.toString();
    }

    @Override
    public int compareTo(UpdateInfo updateInfo) {
        // A null argument sorts after this entry, because the method returns a positive value.
        if (updateInfo == null) {
            return 1;
        }
        // For example, comparing version 5 with version 3 gives 2, a positive result, so version 5
        // sorts later.
        return this.versionCode - updateInfo.versionCode;
    }

    @Override
    public String toString() {
        return XorDecoder.decode(new byte[]{},241) + toJson(this) + XorDecoder.decode(new byte[]{},28);
    }

    public static UpdateInfo fromJson(String json) {
        UpdateInfo updateInfo;
        try {
            updateInfo = new UpdateInfo();
            // Invalid text or any missing or mistyped key throws here or in the reads below, and
            // the catch turns that into null rather than a partially filled object.
            JSONObject jsonObject = new JSONObject(json);
            updateInfo.packageName = jsonObject.getString(XorDecoder.decode(new byte[]{},117));
            updateInfo.versionCode = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{},225));
            updateInfo.priority = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{},142));
            updateInfo.md5 = jsonObject.getString(StringDecryptor.decryptString(new byte[]{},191));
            updateInfo.fileName = jsonObject.getString(XorDecoder.decode(new byte[]{},230));
            updateInfo.fileSize = jsonObject.getInt(XorDecoder.decode(new byte[]{},48));
            updateInfo.autoInstall = jsonObject.getBoolean(StringDecryptor.decryptString(new byte[]{},55));
        } catch (Exception e) {
            return null;
        }
        return updateInfo;
    }
}
