/*
 * Record of one update, convertible to and from a JSON string and ordered by versionCode.
 */
package com.vivo.unionsdk.m.info;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class UpdateInfo implements Comparable<UpdateInfo>{
    public String name;
    public int versionCode;
    public int retryCount;
    public String type;
    public int level;
    public String packageName;
    public boolean forced;

    
    /**
     * UpdateInfo transform into JsonString.
     * @param info
     * @return
     */
    public static String toJson(UpdateInfo info){
        // Any exception, including a null info, is swallowed and an empty string is returned.
        JSONObject json = null;
        try {
            json = new JSONObject();
            String noName = StringDecoder2.decodeAndDecrypt(new byte[] { }, 210);
            json.put(noName, info.name);
            String noVersionCode = StringDecoder2.decodeAndDecrypt(new byte[] { }, 169);
            json.put(noVersionCode, info.versionCode);
            // Keys here and in fromJson come from separate byte arrays and seeds, so a round trip
            // works only if each pair decodes to the same key.
            String noRetryCount = StringDecoder.decode(new byte[] { }, 60);
            json.put(noRetryCount, info.retryCount);
            String noType = StringDecoder.decode(new byte[] { }, 18);
            json.put(noType, info.type);
            String noPackageName = StringDecoder.decode(new byte[] { }, 157);
            json.put(noPackageName, info.packageName);
            String noLevel = StringDecoder2.decodeAndDecrypt(new byte[] { }, 161);
            json.put(noLevel, info.level);
            String noForced = StringDecoder2.decodeAndDecrypt(new byte[] { }, 33);
            json.put(noForced, info.forced);
            return json.toString();
        } catch (Exception e) {
            // ignore
        }
        return ""; 
    }
    

    @Override
    public int compareTo(UpdateInfo rhs) {
        // A null argument sorts before any instance.
        if(rhs == null){
            return 1;
        }
        // Ordering is by subtraction. For example, versions 5 and 3 give 2, so the higher version
        // sorts later.
        return this.versionCode - rhs.versionCode;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The JSON form is wrapped between two decoded strings; if toJson fails, only those two
        // parts remain.
        String updateInfo = StringDecoder.decode(new byte[] { }, 98);
        builder.append(updateInfo).append(toJson(this));
        String updateInfo2 = StringDecoder.decode(new byte[] { }, 93);
        builder.append(updateInfo2);
        return builder.toString();
    }
    
    /**
     * JSON string transform into UpdateInfo
     * @param json
     * @return
     */
    public static UpdateInfo fromJson(String json) {
        // Every field is required. A null or malformed string, a missing key or a wrong type
        // throws inside the try and returns null, never a partly filled object.
        try {
            UpdateInfo info = new UpdateInfo();
            JSONObject jsonObject = new JSONObject(json);
            String noName = StringDecoder.decode(new byte[] { }, 242);
            info.name = jsonObject.getString(noName);
            String noVersionCode = StringDecoder2.decodeAndDecrypt(new byte[] { }, 101);
            info.versionCode = jsonObject.getInt(noVersionCode);
            String noRetryCount = StringDecoder.decode(new byte[] { }, 216);
            info.retryCount = jsonObject.getInt(noRetryCount);
            String noType = StringDecoder.decode(new byte[] { }, 169);
            info.type = jsonObject.getString(noType);
            String noPackageName = StringDecoder.decode(new byte[] { }, 89);
            info.packageName = jsonObject.getString(noPackageName);
            String noLevel = StringDecoder2.decodeAndDecrypt(new byte[] { }, 42);
            info.level = jsonObject.getInt(noLevel);
            String noForced = StringDecoder.decode(new byte[] { }, 67);
            info.forced = jsonObject.getBoolean(noForced);
            return info;
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

}
