/*
 * Parses a default list of items and an ordered list of region rules from JSON, then answers which
 * item list applies to a rectangle. getMatchedItems walks the rules in their JSON order and falls
 * back to the default list whenever no rule decides. Both lists start empty and are only filled by
 * the constructor.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.crypto.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSlotConfig2 implements Serializable {
   private List<AdRectList> items = new ArrayList();
   private List<AdResponseData> regionRules = new ArrayList();

   public AdSlotConfig2(JSONObject object) {
      // Items are parsed before rules, and one throwable ends all parsing. A failure in the item
      // array therefore leaves the rules empty, and getMatchedItems then always returns whatever
      // items were read.
      try {
         byte[] keyBytes = new byte[]{81, 56, 75, 32, 114, 23, 116, 0, 115};
         JSONArray itemArray = JsonParserUtil.getJSONArray(StringDecoder.decode(keyBytes, 35), object);
         if (itemArray != null && itemArray.length() > 0) {
            for(int index = 0; index < itemArray.length(); ++index) {
               // org.json's getJSONObject throws when an element is not an object, which lands in
               // the catch below and drops every later element.
               JSONObject itemObject = itemArray.getJSONObject(index);
               if (itemObject != null) {
                  this.items.add(new AdRectList(itemObject));
               }
            }
         }

         JSONArray ruleArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[0], 189), object);
         if (ruleArray != null && ruleArray.length() > 0) {
            for(int index = 0; index < ruleArray.length(); ++index) {
               JSONObject ruleObject = ruleArray.getJSONObject(index);
               if (ruleObject != null) {
                  this.regionRules.add(new AdResponseData(ruleObject));
               }
            }
         }
      } catch (Throwable e) {
         String message = StringDecoder.decode(new byte[0], 127) + e.getMessage();
         VADLog.e(StringDecoder.decode(new byte[0], 88), message);
      }

   }

   /**
    * Returns the default items for an inverted rectangle or an empty rule list. Otherwise the
    * first rule that is null, has no config, or whose config matches decides. For example, with
    * rules [A not matching, B with no config], B's items are returned; with only A, the defaults
    * are returned.
    */
   public List<AdRectList> getMatchedItems(int left, int top, int right, int bottom) {
      if (right >= left && bottom >= top) {
         if (this.regionRules != null && !this.regionRules.isEmpty()) {
            Iterator iterator = this.regionRules.iterator();

            // Every path through this loop returns, so its body runs once.
            while(true) {
               // the first rule without a region, or whose region matches, decides
               AdResponseData rule;
               do {
                  if (!iterator.hasNext()) {
                     return this.items;
                  }

                  rule = (AdResponseData)iterator.next();
               } while(rule != null && rule.getConfig() != null && !rule.getConfig().isMatch(left, top, right, bottom));

               // A null rule yields null rather than the default items.
               return rule != null ? rule.getItems() : null;
            }
         } else {
            return this.items;
         }
      } else {
         return this.items;
      }
   }
}
