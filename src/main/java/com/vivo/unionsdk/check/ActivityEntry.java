/*
 * Holds one activity's name (kept by ComponentInfo), its theme resource id and the intent filters
 * gathered for it. getIntentFilters returns the live list, so changes a caller makes to it show up
 * in this entry.
 */
package com.vivo.unionsdk.check;

import android.content.IntentFilter;

import java.util.ArrayList;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Activity的配置信息
 */
public class ActivityEntry extends ComponentInfo {
    private int theme;
    private ArrayList<IntentFilter> intentFilters = new ArrayList<>();

    public ActivityEntry(String name) {
        super(name);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public String toString() {
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 250) + getName()
                + StringDecoder2.decodeAndDecrypt(new byte[]{}, 108) + intentFilters + StringDecoder.decode(new byte[]{}, 152);
    }

    /**
     * Null filters are dropped, so the list never holds null and toString never prints a null
     * element.
     */
    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null)
            intentFilters.add(intentFilter);
    }
}
