/*
 * Wraps content-resolver calls: queryValue maps a numeric type to a provider URI, some with the
 * key appended, and reads one string column from the first row. insertBatch maps types to URIs the
 * same way and sends bulk inserts. Unknown types yield null or false before any resolver call.
 * Failures are logged and turned into a null or false result, so callers see no exceptions.
 */
package app.ouid.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class ProviderClient {

    public Context context;

    public ProviderClient(Context context){
        this.context=context;
    }

    public String queryValue(int type,String key){
        Uri uri=null;
        // Types 1, 2 and 4 append the key to the base URI, while 0, 3 and 5 ignore it; any other
        // type, such as 6, leaves uri null.
        switch (type){
            case 0:
                uri= Uri.parse(StringDecryptor.decrypt(new byte[]{}, 196));
                break;
            case 1:
                uri=Uri.parse(StringDecryptor.decrypt(new byte[]{}, 149)+key);
                break;
            case 2:
                uri=Uri.parse(XorDecoder.decode(new byte[]{}, 97)+key);
                break;
            case 3:
                uri=Uri.parse(XorDecoder.decode(new byte[]{}, 242));
                break;
            case 5:
                uri=Uri.parse(XorDecoder.decode(new byte[]{}, 167));
                break;
            case 4:
                uri=Uri.parse(StringDecryptor.decrypt(new byte[]{}, 205)+key);
                break;
        }
        if(uri==null)return null;

        String value=null;
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri,
                    null, null, null, null);
            if (cursor != null)
            {
                // Only the first row is read; an empty cursor leaves value null.
                if (cursor.moveToNext())
                {
                    value = cursor.getString(cursor
                            .getColumnIndex(XorDecoder.decode(new byte[]{}, 29)));
                }
            }else{
                Log.d(StringDecryptor.decrypt(new byte[]{}, 9), StringDecryptor.decrypt(new byte[]{}, 83));
            }
        } catch (Exception e)
        {
            value=null;
            Log.e(StringDecryptor.decrypt(new byte[]{}, 220), XorDecoder.decode(new byte[]{}, 73));
        }finally{
            // Closing in finally releases the cursor on success, on an empty result and on an
            // exception alike.
            if(cursor!=null){
                cursor.close();
            }
        }
        return value;
    }
    /**
     * Only types 6 and 7 are accepted here, so the query types 0 to 5 return false.
     */
    public boolean insertBatch(int type, String key, ContentValues[] values){
        Uri uri=null;
        switch (type){
            case 6:
                uri=Uri.parse(StringDecryptor.decrypt(new byte[]{}, 14)+key);
                break;
            case 7:
                uri=Uri.parse(XorDecoder.decode(new byte[]{}, 119)+key);
                break;
        }
        if(uri==null)return false;

        try{
            int count=context.getContentResolver().bulkInsert(uri, values);
            Log.d(StringDecryptor.decrypt(new byte[]{}, 86), XorDecoder.decode(new byte[]{}, 134) + count);
            // A count of zero, meaning no rows were inserted, counts as failure, as does any
            // exception.
            if(count!=0){
                return true;
            }
        }catch (Exception e) {
            Log.e(XorDecoder.decode(new byte[]{}, 122), StringDecryptor.decrypt(new byte[]{}, 18));
        }
        return false;
    }
}
