/*
 * Reads an item's width, height, duration and touch-area type from a JSON object in the
 * constructor and exposes them through read-only getters, so an instance stays unchanged once
 * built.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdItemInfo2 implements Serializable {
   private int width;
   private int height;
   private int duration;

   public AdItemInfo2(JSONObject object) {
      this.width = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 166), object);
      this.height = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 57), object);
      this.duration = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 160), object);
      // Only the type read passes -1 as the fallback value; width, height and duration use the
      // parser's two-argument form.
      this.type = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 52), object, -1);
   }

   public int getDuration() {
      return this.duration;
   }

   public int getHeight() {
      return this.height;
   }

   public int getWidth() {
      return this.width;
   }

   /** The touch-area rule this item stands for, and its rank among the rules that match a click. */
   private int type;
   private int priority;

   public int getType() {
      return this.type;
   }

   public int getPriority() {
      return this.priority;
   }
}
