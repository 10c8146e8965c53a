/*
 * Builds one ad's full description from a JSON object and keeps the raw JSON text alongside it.
 * The constructor reads scalar fields, then optional positions, then start and end strategies,
 * then material groups. When a config is given, it stamps every strategy and material with the
 * config's auto-close flag. Afterwards showType selects which text and action address the two
 * switch getters return, and the visible, skipped and completed flags are changed by callers.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSpec implements Serializable {
   /**
    * 1 and 2 are the only values the display and action getters act on; any other value makes both
    * return an empty string.
    */
   private int showType = 1;
   private String name;
   private String appId;
   private String title;
   private String url;
   private long timestamp;
   private int skipSeconds;
   private String deepLink;
   private String landingUrl;
   /**
    * The initial "" is overwritten by the constructor's read below.
    */
   private String label = "";
   private int completed;
   private String adSource;
   private boolean visible = true;
   private boolean skipped = false;
   private LinkedHashMap<Integer, LinkedList<AdMaterialInfo>> groups;
   private ArrayList<String> reportUrls;
   private BaseAdInfo startStrategy;
   private BaseAdInfo endStrategy;
   private List<Integer> positions;
   private String json;

   public AdSpec(JSONObject object, AdConfig2 config) {
      // Captures the source JSON before any parsing, so getJson returns the full input even if
      // later reads fail.
      this.json = object.toString();
      this.name = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 138), object);
      this.appId = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 107), object);
      this.title = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 216), object);
      this.url = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 72), object);
      this.timestamp = JsonParserUtil.getLong(StringDecoder.decode(new byte[0], 176), object, 0L);
      this.deepLink = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 140), object);
      this.landingUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 49), object);
      this.label = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 91), object);
      this.completed = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 185), object, 0);
      this.adSource = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[0], 195), object);
      // A skip time absent from the JSON passes 5 as the fallback.
      this.skipSeconds = JsonParserUtil.getInt(StringDecoder.decode(new byte[0], 91), object, 5);
      JSONArray positionArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[0], 134), object);
      // positions stays null when the array is absent.
      if (positionArray != null) {
         this.positions = JsonParserUtil.toIntegerList(positionArray);
      }

      JSONArray strategyArray = JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[0], 92), object);
      int index;
      JSONObject itemObject;
      BaseAdInfo strategy;
      if (strategyArray != null && strategyArray.length() > 0) {
         for(index = 0; index < strategyArray.length(); ++index) {
            itemObject = strategyArray.optJSONObject(index);
            if (itemObject != null) {
               strategy = new BaseAdInfo(itemObject);
               // A showCount of 0 or 1 sets the start strategy and 2 sets the end strategy; other
               // counts are kept in neither. Later entries with the same slot replace earlier
               // ones.
               if (strategy.getShowCount() != 0 && strategy.getShowCount() != 1) {
                  if (strategy.getShowCount() == 2) {
                     this.endStrategy = strategy;
                  } else {
                     strategy.getShowCount();
                  }
               } else {
                  this.startStrategy = strategy;
               }

               // Strategies assigned to neither slot still receive the mode.
               if (config != null) {
                  strategy.setMode(config.getAutoCloseFlag());
               }
            }
         }
      }

      JSONArray groupArray = JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[0], 251), object);
      if (groupArray != null && groupArray.length() > 0) {
         // groups and reportUrls are created only here, so both stay null when the group array is
         // absent or empty.
         this.groups = new LinkedHashMap();
         this.reportUrls = new ArrayList();

         // Group entries without a material array are skipped entirely.
         for(index = 0; index < groupArray.length(); ++index) {
            itemObject = groupArray.optJSONObject(index);
            int groupKey = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[0], 60), itemObject);
            JSONArray materialArray = JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[0], 127), itemObject);
            LinkedList materials;
            if (materialArray != null) {
               materials = new LinkedList();

               for(int materialIndex = 0; materialIndex < materialArray.length(); ++materialIndex) {
                  JSONObject materialObject = materialArray.optJSONObject(materialIndex);
                  AdMaterialInfo material = new AdMaterialInfo(materialObject);
                  String materialName = material.getTitle();
                  // reportUrls collects the titles of size-fitting materials across all groups, in
                  // parse order.
                  if (material.isSizeFitting()) {
                     this.reportUrls.add(materialName);
                  }

                  materials.add(material);
                  if (config != null) {
                     material.setMode(config.getAutoCloseFlag());
                  }
               }

               // A repeated group key replaces the earlier list, but LinkedHashMap keeps that key
               // at its first position.
               this.groups.put(groupKey, materials);
            }
         }
      }

   }

   public BaseAdInfo getStartStrategy() {
      return this.startStrategy;
   }

   public void setShowType(int showType) {
      this.showType = showType;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public List<Integer> getPositions() {
      return this.positions;
   }

   public void setSkipped(boolean skipped) {
      this.skipped = skipped;
   }

   public String getLabel() {
      return this.label;
   }

   public ArrayList<String> getReportUrls() {
      return this.reportUrls;
   }

   public String getAdSource() {
      return this.adSource;
   }

   public LinkedHashMap<Integer, LinkedList<AdMaterialInfo>> getGroups() {
      return this.groups;
   }

   public String getUrl() {
      return this.url;
   }

   public String getTitle() {
      return this.title;
   }

   public BaseAdInfo getEndStrategy() {
      return this.endStrategy;
   }

   /**
    * Sets the completed flag to 1 and returns that same value.
    */
   public int markCompleted() {
      this.completed = 1;
      return 1;
   }

   public String getJson() {
      return this.json;
   }

   public int getShowType() {
      return this.showType;
   }

   public String getName() {
      return this.name;
   }

   public String getAppId() {
      return this.appId;
   }

   /**
    * For example, after setShowType(2) this returns url and getActionUrl returns deepLink. With
    * the default of 1, they return title and landingUrl.
    */
   public String getDisplayText() {
      int type = this.showType;
      return type == 1 ? this.title : (type == 2 ? this.url : "");
   }

   public String getActionUrl() {
      int type = this.showType;
      return type == 1 ? this.landingUrl : (type == 2 ? this.deepLink : "");
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public int getSkipSeconds() {
      return this.skipSeconds;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public boolean isSkipped() {
      return this.skipped;
   }
}
