/*
 * Holds one activity or receiver entry read from the app's package, with the component name from
 * ComponentEntry, its theme resource id and its intent filters.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityEntry extends ComponentEntry {
    private ArrayList<IntentFilter> intentFilters = new ArrayList<IntentFilter>();
    private int theme;

    public ActivityEntry(String name) {
        super(name);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Returns the live list, so a caller that changes it changes this entry.
     */
    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public String toString() {
        return XorDecoder.decode(new byte[]{}, 125) + getName() + StringDecryptor.decryptString(new byte[]{}, 161) + intentFilters + StringDecryptor.decryptString(new byte[]{}, 87);
    }

    /**
     * Null filters are skipped, so the list holds only non-null IntentFilter objects.
     */
    public void addIntentFilter(IntentFilter intent) {
        if (intent != null) {
            intentFilters.add(intent);
        }
    }
}
