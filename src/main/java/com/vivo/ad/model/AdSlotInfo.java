/*
 * Reads a slot's type, mode and id from JSON, and in mode 2 only, also a list of numeric slot
 * codes. Outside mode 2, or when the code list is missing or empty, the codes stay null unless
 * setSlotCodes supplies them later.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.NumberUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdSlotInfo implements Serializable {
   private int slotType;
   private String slotId;
   private int mode;
   private int[] slotCodes;

   public AdSlotInfo(JSONObject object) {
      this.slotType = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 26), object);
      this.mode = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 170), object);
      this.slotId = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 227), object);
      int index;
      List codes;
      // The mode must be read before this check, which is why it is parsed above the code list.
      if (this.mode == 2) {
         codes = JsonParserUtil.getStringArray(StringDecoder.decode(new byte[0], 59), object);
         if (codes != null && !codes.isEmpty()) {
            // The array is sized from the list, and the codes keep their JSON order; for example,
            // ["3","7"] becomes {3, 7}.
            this.slotCodes = new int[codes.size()];
            index = 0;
            Iterator iterator = codes.iterator();

            while(iterator.hasNext()) {
               String code = (String)iterator.next();
               this.slotCodes[index] = NumberUtil.parseInt(code);
               ++index;
            }
         }
      }

   }

   /**
    * Replaces the codes by reference, so later changes to the caller's array show through
    * getSlotCodes.
    */
   public void setSlotCodes(int[] slotCodes) {
      this.slotCodes = slotCodes;
   }

   public int[] getSlotCodes() {
      return this.slotCodes;
   }

   public int getMode() {
      return this.mode;
   }

   public int getSlotType() {
      return this.slotType;
   }

   public String getSlotId() {
      return this.slotId;
   }
}
