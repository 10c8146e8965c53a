/*
 * Reads a maximum show count and an interval in seconds from JSON, each passing 0 as the fallback.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class ShowLimit implements Serializable {
   /**
    * The zero initializers are overwritten by the constructor's reads.
    */
   private int maxCount = 0;
   private int intervalSeconds = 0;

   public ShowLimit(JSONObject object) {
      this.maxCount = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 52), object, 0);
      this.intervalSeconds = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 57), object, 0);
   }

   public int getMaxCount() {
      return this.maxCount;
   }

   public int getIntervalSeconds() {
      return this.intervalSeconds;
   }
}
