/*
 * Forwards each content change to the owning ValueSyncService with the type and key it was
 * registered for, or logs an error when there is no owner.
 */
package app.ouid.provider;

import android.database.ContentObserver;
import android.util.Log;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class ValueObserver extends ContentObserver {
    public int type;
    public String key;
    public ValueSyncService owner;

    public ValueObserver(ValueSyncService owner, int type,String key) {
        // No Handler is given, so onChange runs directly on the notifying thread.
        super(null);
        this.owner=owner;
        this.type = type;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if(owner!=null){
            owner.notifyChange(this.type,this.key);
        }else {
            Log.e(StringDecryptor.decrypt(new byte[]{}, 237), XorDecoder.decode(new byte[]{}, 188));
        }

    }
}
