package app.core.session.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The config's key names are hidden strings (read as ""), so the input puts each value under "". */
@RunWith(RobolectricTestRunner.class)
public class PlacementConfigTest {

    @Test
    public void readsSizesSlotsAndCreatives() throws Exception {
        PlacementConfig sizes = new PlacementConfig(new JSONObject().put("", new JSONObject().put("", 320)));
        assertEquals(320, sizes.banner.width);
        assertEquals(320, sizes.interstitial.height);
        assertNull(sizes.slots);
        assertEquals(0, sizes.items.size());

        JSONArray list = new JSONArray().put(new JSONObject().put("", 5)).put(new JSONObject().put("", 9));
        PlacementConfig slots = new PlacementConfig(new JSONObject().put("", list));
        assertNull(slots.banner);
        assertEquals(2, slots.slots.slotItems.size());
        assertEquals(9, slots.slots.slotsByKey.get("9").timeout);
        assertEquals(2, slots.items.size());
        assertSame(slots.items.get(0), slots.itemsByKey.get("5"));
        assertEquals(5, slots.items.get(0).maxSize);
    }
}
