package app.core.session.config;

import android.support.util.xgtgU8lt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.secure.store.LogBridge;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacementConfig {
    public int flags;
    public int interval;
    public Dimensions banner;
    public Dimensions interstitial;

    public SlotList slots;

    public String tag = PlacementConfig.class.getSimpleName();

    public List<Creative> items;
    public HashMap<String, Creative> itemsByKey;

    static {
        xgtgU8lt.classes3Init0(276);
    }

    public class Dimensions {
        public int width, height, padding,margin;

        public Dimensions(JSONObject jsonObject) {
            width = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 215));
            height = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 146));
            jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
            margin = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 216));
            padding = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 8));
            jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 78));
        }
    }

    public class SlotList {
        public List<SlotItem> slotItems;
        public HashMap<String, SlotItem> slotsByKey;

        public SlotList(JSONArray jsonArray) {
            slotItems = new ArrayList<>();
            slotsByKey = new HashMap<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SlotItem item = new SlotItem(jsonObject);

                    slotItems.add(item);
                    slotsByKey.put(item.key, item);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public class SlotItem {
        public String key;
        public int weight,
                limit, timeout,
                priority, maxCount,
                frequency, capacity, delay;

        public SlotItem(JSONObject jsonObject) {
            key = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 92));
            weight = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
            limit = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 57));
            timeout = jsonObject.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 44));
            priority = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 67));
            frequency = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
            capacity = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 241));
            delay = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
            maxCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 170), -1);
        }
    }

    public static class Creative {
        public String id;
        public int flags;
        public int weight;
        public int duration;
        public int maxSize;
        public String url;

        public Creative(JSONObject object) {
            id = object.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 194));
            flags = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 214), -1);
            weight = object.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 16));
            duration = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 93));
            maxSize = object.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 134), -1);
            url = object.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 18));
        }

        public static String getId(Creative creative) {
            return creative.id;
        }
    }

    public PlacementConfig(JSONObject placementData) {
        if (placementData == null) {
            LogBridge.log(tag, StringDecoder.decodeAndDecrypt(new byte[]{}, 212));
            return;  // 直接返回，避免 placementData 为 null 时抛出异常
        }
        try {
            flags = placementData.optInt(StringDecoder.decodeAndDecrypt(new byte[]{-64, -88, -57, -80, -17, -126, -29, -101}, 179));
            interval = placementData.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 179));

            // 解析 banner
            if (placementData.optJSONObject(
                    StringDecoder.decodeAndDecrypt(
                            new byte[]{},
                            219)
            ) != null) {
                banner = new Dimensions(
                        placementData.optJSONObject(
                                StringDecoder.decodeAndDecrypt(new byte[] {}, 136
                        )));
                }

            // 解析 interstitial
            if (placementData.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 25)) != null) {
                interstitial = new Dimensions(placementData.optJSONObject(
                        StringDecoder.decodeAndDecrypt(new byte[] {}, 135
                )));
            } else {
                LogBridge.log(tag, StringDecoder.decodeAndDecrypt(new byte[] {}, 147));
                }

            // 解析 slots
            if (placementData.optJSONArray(StringDecoder2.decodeAndDecrypt(new byte[] {}, 74)) != null) {
                slots = new SlotList(placementData.optJSONArray(StringDecoder2.decodeAndDecrypt(new byte[] {}, 112)));
                }

            // 解析 items
            JSONArray itemsArray = placementData.optJSONArray(
                    StringDecoder.decodeAndDecrypt(new byte[] {}, 89
            ));
                items = new ArrayList<>();
                itemsByKey = new HashMap<>();
                if (itemsArray != null && itemsArray.length() > 0) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject itemJson = itemsArray.getJSONObject(i);
                        Creative creative = new Creative(itemJson);
                        itemsByKey.put(Creative.getId(creative), creative);
                        items.add(creative);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            }
        }

    public native SlotList O0o0OO0();

    public native Dimensions OooOo0();

    public native int o0ooO();

    public native int oO0ooO0();

    public native Dimensions ooo0o0O0();

}
