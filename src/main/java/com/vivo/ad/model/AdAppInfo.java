/*
 * Holds an advertised app's package name, icon address, version code and file size, each read once
 * from a JSON object in the constructor. The values are exposed only through getters and never
 * change after construction.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdAppInfo implements Serializable {
   private String packageName;
   private String iconUrl;
   private int versionCode;
   private int fileSize;

   public AdAppInfo(JSONObject object) {
      this.packageName = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 130), object);
      // Version code and file size pass -1 as the fallback value to the parser, while the two
      // string fields pass no fallback.
      this.versionCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 148), object, -1);
      this.iconUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 131), object);
      this.fileSize = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 220), object, -1);
   }

   public int getVersionCode() {
      return this.versionCode;
   }

   public String getIconUrl() {
      return this.iconUrl;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public int getFileSize() {
      return this.fileSize;
   }
}
