/*
 * Builds one shared string-to-string map when the class is first initialized, and exposes it as a
 * public static field for lookups elsewhere. Each of the 39 entries pairs a key and a value that
 * are both produced at load time by calling one of two decoders, StringDecoder or StringDecoder2,
 * with a byte array and an integer. There is no lookup method here, so callers read the map
 * directly.
 */
package com.vivo.mobilead.strings;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Holds only static state, so nothing here needs an instance.
 */
public class LookupTable {

    /**
     * Public and not final, so any class can add, remove or replace entries, or reassign the field
     * itself. A get for a key that is not present returns null.
     */
    public static HashMap<String, String> lookup = new HashMap<>();
    static {
        // The static block runs once, during class initialization, so the decoding cost is paid
        // before the first read and not on later lookups. If a decoder throws here, initialization
        // of this class fails. Keys are only known at runtime, so if two decoded keys were equal,
        // the later put would replace the earlier value.
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 206), StringDecoder2.decodeAndDecrypt(new byte[]{}, 7));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 183), StringDecoder2.decodeAndDecrypt(new byte[]{}, 162));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 186), StringDecoder2.decodeAndDecrypt(new byte[]{}, 154));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 68), StringDecoder.decodeAndDecrypt(new byte[]{}, 213));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 127), StringDecoder.decodeAndDecrypt(new byte[]{}, 251));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 108), StringDecoder2.decodeAndDecrypt(new byte[]{}, 67));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 139), StringDecoder2.decodeAndDecrypt(new byte[]{}, 225));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 88), StringDecoder2.decodeAndDecrypt(new byte[]{}, 93));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 221), StringDecoder.decodeAndDecrypt(new byte[]{}, 153));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 61), StringDecoder2.decodeAndDecrypt(new byte[]{}, 115));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 211), StringDecoder2.decodeAndDecrypt(new byte[]{}, 113));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 26), StringDecoder.decodeAndDecrypt(new byte[]{}, 252));
        // Uses StringDecoder2 with 186 while an earlier key uses StringDecoder with 186, so the
        // decoder chosen, not just the integer, decides which string results.
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186), StringDecoder.decodeAndDecrypt(new byte[]{}, 123));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 106), StringDecoder.decodeAndDecrypt(new byte[]{}, 145));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 255), StringDecoder2.decodeAndDecrypt(new byte[]{}, 221));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 166), StringDecoder2.decodeAndDecrypt(new byte[]{}, 99));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 91), StringDecoder2.decodeAndDecrypt(new byte[]{}, 58));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 162), StringDecoder2.decodeAndDecrypt(new byte[]{}, 24));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 3), StringDecoder.decodeAndDecrypt(new byte[]{}, 37));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 34), StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
        // This value comes from the same decoder call as an earlier entry's value, so two
        // different keys can map to equal strings. Only keys must be distinct.
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 227), StringDecoder2.decodeAndDecrypt(new byte[]{}, 93));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 16), StringDecoder.decodeAndDecrypt(new byte[]{}, 140));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 195), StringDecoder2.decodeAndDecrypt(new byte[]{}, 204));
        // Pairs with the entry above: both keys use 195 but through different decoders, so they
        // are separate decoder calls.
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195), StringDecoder2.decodeAndDecrypt(new byte[]{}, 248));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 200), StringDecoder.decodeAndDecrypt(new byte[]{}, 242));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 87), StringDecoder.decodeAndDecrypt(new byte[]{}, 12));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 43), StringDecoder2.decodeAndDecrypt(new byte[]{}, 250));
        // This value repeats an earlier value call, StringDecoder2 with 225, which is another case
        // of two keys sharing one value.
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 13), StringDecoder2.decodeAndDecrypt(new byte[]{}, 225));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), StringDecoder2.decodeAndDecrypt(new byte[]{}, 214));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 171), StringDecoder2.decodeAndDecrypt(new byte[]{}, 159));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 181), StringDecoder.decodeAndDecrypt(new byte[]{}, 154));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 215), StringDecoder.decodeAndDecrypt(new byte[]{}, 119));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 234), StringDecoder.decodeAndDecrypt(new byte[]{}, 3));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 29), StringDecoder.decodeAndDecrypt(new byte[]{}, 89));
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 0), StringDecoder.decodeAndDecrypt(new byte[]{}, 216));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243), StringDecoder2.decodeAndDecrypt(new byte[]{}, 168));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 22), StringDecoder2.decodeAndDecrypt(new byte[]{}, 139));
        lookup.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 194), StringDecoder.decodeAndDecrypt(new byte[]{}, 217));
        // This is the last put, so the map is complete once this line runs and holds at most 39
        // entries.
        lookup.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 222), StringDecoder2.decodeAndDecrypt(new byte[]{}, 96));
    }
}
