/*
 * Reads one identifier from a content provider at a decoded URI. It queries the resolver, moves to
 * the first row and returns the string in a decoded column, or an empty string when the resolver
 * or the cursor is null.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import app.crypto.strings.XorDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ContentProviderIdSource extends IdSource {
   private Context context;

   public ContentProviderIdSource(Context context) {
      this.context = context;
   }

   @Override
   public final String fetchId() {
      Uri providerUri = Uri.parse(XorDecoder.decode(new byte[]{}, 212));
      ContentResolver resolver = this.context.getContentResolver();
      if (resolver == null) {
         return "";
      } else {
         Cursor cursor = resolver.query(providerUri, null, null, null, null);
         String idValue = "";
         if (cursor != null) {
            cursor.moveToNext();
            idValue = cursor.getString(
                    cursor.getColumnIndex(XorDecoder.decode(new byte[]{}, 9))
            );
            // The cursor is closed right after the single value is read.
            cursor.close();
         }
         return idValue;
      }
   }
}
