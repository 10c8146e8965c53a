/*
 * Reads an x and y position and a layer number from JSON into public fields that callers read and
 * change directly.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdPosition implements Serializable {
   public int posX;
   public int posY;
   public int layer;

   public AdPosition(JSONObject object) {
      // An exception from any read is swallowed here, so a caller cannot tell a failed read from a
      // stored zero.
      try {
         this.posX = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 166), object);
         this.posY = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 30), object);
         this.layer = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 29), object);
      } catch (Exception e) {
         // fields not yet read keep their defaults
      }

   }
}
