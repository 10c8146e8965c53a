/*
 * Picks an identifier-reading strategy from the device's lowercased manufacturer name and reads a
 * value through it. Separately, it gathers five integer extras from a sticky broadcast. The
 * constructor tests the name against a chain of decoded substrings in a fixed order. The first
 * match wins, and later entries are never tried. A null context or no match leaves the strategy
 * null. getIdentifier then delegates to the chosen strategy with a 150 ms limit, or returns an
 * empty string. readStickyExtras is static and depends only on the context held by
 * AppContextHolder.
 */
package com.vivo.mobilead.antifraud.oaid.reader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 按设备厂商选择标识读取策略
 */
public class IdentifierProvider {

    /**
     * Limit in milliseconds passed to the strategy's getIdentifier on each read.
     */
    private static final long timeoutMillis = 150L;
    private Context context;
    /**
     * Set once by the constructor. When it is null, getIdentifier returns an empty string.
     */
    private IdentifierStrategy strategy;

    /**
     * Leaves both context and strategy null, so getIdentifier on such an instance always yields an
     * empty string.
     */
    public IdentifierProvider(){}

    public IdentifierProvider(Context context) {
        this.context = context;
        IdentifierStrategy selected;
        if (context != null) {
            // toLowerCase without arguments uses the default locale. Matching is by substring, so
            // a pattern found anywhere in the name selects that strategy.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 96))) {
                selected = new ServiceOaidReader(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 165))) {
                selected = new VendorStrategy2(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 13))) {
                selected = new VendorStrategy3(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 134))) {
                selected = new CursorOaidReader(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 207))) {
                selected = new BundleOaidReader(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 137))) {
                selected = new VendorStrategy6(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 226))) {
                selected = new VendorStrategy7(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 19))) {
                selected = new VendorStrategy8(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 182))) {
                selected = new ContentProviderStrategy(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 100))) {
                selected = new ReflectionStrategy(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 216))) {
                selected = new ServiceStrategy(context);
            } else {
                selected = null;
            }
        } else {
            selected = null;
        }
        strategy = selected;
    }

    /**
     * Builds a fresh strategy using the same kind of manufacturer test as the constructor, but
     * against its own set of decoded patterns. It returns null when the context is null or nothing
     * matches.
     */
    private IdentifierStrategy createStrategy() {
        if (context == null) return null;
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 143))) {
            return new ServiceOaidReader(context);
        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 164))) {
            return new VendorStrategy2(context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 72))) {
            return new VendorStrategy3(context);
        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 244))) {
            return new CursorOaidReader(context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 79))) {
            return new BundleOaidReader(context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190))) {
            return new VendorStrategy6(context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 79))) {
            return new VendorStrategy7(context);
        } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 197))) {
            return new VendorStrategy8(context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 131))) {
            return new ContentProviderStrategy(context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 87))) {
            return new ReflectionStrategy(context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 10))) {
            return new ServiceStrategy(context);
        }
        return null;
    }


    /**
     * 通过所选策略获取标识
     *
     * @return 标识，无可用策略时为空字符串
     */
    public final String getIdentifier() {
        if (strategy == null) return "";
        return strategy.getIdentifier(timeoutMillis);
    }

    /**
     * The returned map is empty when there is no application context, no sticky broadcast, or an
     * exception while reading extras. Otherwise it holds five entries.
     */
    public static Map<String, Integer> readStickyExtras(){
        Map<String, Integer> extras = new HashMap<>();
        Context appContext = AppContextHolder.appContext;
        if(appContext != null){
            try {
                // 以空接收器注册，只取回当前的粘性广播
                Intent intent = appContext.registerReceiver(null, new IntentFilter(StringDecoder2.decodeAndDecrypt(new byte[]{}, 150)));
                if (intent == null) {
                    return extras;
                }
                // An absent extra reads as 0, except the third, which defaults to 100.
                int firstExtra = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 69), 0);
                int secondExtra = intent.getIntExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 57), 0);
                int thirdExtra = intent.getIntExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 200), 100);
                int fourthExtra = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 154), 0);
                int fifthExtra = intent.getIntExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 214), 0);
                // The map keys come from their own decode calls, separate from the extra names
                // used for reading above.
                extras.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 117), firstExtra);
                extras.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 124), secondExtra);
                extras.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153), thirdExtra);
                extras.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 177), fourthExtra);
                extras.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 122), fifthExtra);
            } catch (Exception e){
            }
        }
        // Entries already put before an exception stay in the returned map.
        return extras;
    }
}
