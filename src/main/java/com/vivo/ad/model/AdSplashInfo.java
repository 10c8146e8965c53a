/*
 * Parses one optional main item and a list of further items from JSON, each as AdItemInfo2. The
 * main item is read first, so it survives a failure in the list that follows.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSplashInfo implements Serializable {
   private AdItemInfo2 mainItem;
   private List<AdItemInfo2> items = new ArrayList();

   public AdSplashInfo(JSONObject object) {
      // Any throwable is logged and ends parsing. Items added before the failure remain in the
      // list and later ones are dropped.
      try {
         byte[] keyBytes = new byte[]{-42, -70, -45, -80, -37, -104, -9, -103, -1, -106, -15};
         JSONObject mainObject = JsonParserUtil.getObject(StringDecoder.decode(keyBytes, 181), object);
         if (mainObject != null) {
            this.mainItem = new AdItemInfo2(mainObject);
         }

         JSONArray itemArray = JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[0], 196), object);
         if (itemArray != null && itemArray.length() > 0) {
            for(int index = 0; index < itemArray.length(); ++index) {
               // org.json's getJSONObject throws for a non-object element, which ends the loop
               // through the catch below.
               JSONObject itemObject = itemArray.getJSONObject(index);
               if (itemObject != null) {
                  this.items.add(new AdItemInfo2(itemObject));
               }
            }
         }
      } catch (Throwable e) {
         String message = StringDecoder.decode(new byte[0], 212) + e.getMessage();
         VADLog.e(StringDecoder.decode(new byte[0], 115), message);
      }

   }

   /**
    * Null when the JSON has no main object.
    */
   public AdItemInfo2 getMainItem() {
      return this.mainItem;
   }

   public List<AdItemInfo2> getItems() {
      return this.items;
   }
}
