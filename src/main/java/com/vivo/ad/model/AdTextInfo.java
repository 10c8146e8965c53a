/*
 * Reads an enabled flag, a title and a description from JSON for one text element.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdTextInfo implements Serializable {
   private int enabledFlag;
   private String title;
   private String description;

   public AdTextInfo(JSONObject object) {
      // A missing flag passes 0 as the fallback.
      this.enabledFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 104), object, 0);
      this.title = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 166), object);
      this.description = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 176), object);
   }

   public String getTitle() {
      return this.title;
   }

   public String getDescription() {
      return this.description;
   }

   /**
    * Only exactly 1 counts as enabled; for example, 2 or -1 return false.
    */
   public boolean isEnabled() {
      return this.enabledFlag == 1;
   }
}
