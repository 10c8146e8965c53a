/*
 * Forwards the finish event to the callback registered on SdkInitManager, if there is one. It then
 * stores the elapsed init time in the owner's stability record and logs that record.
 */
package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class InitFinishedCallback implements SdkInitCallback {
    public final InitClientCallback owner;

    public final long startTime;

    public InitFinishedCallback(InitClientCallback owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        // The registered callback is optional; with none set, only the timing is recorded.
        if (owner.manager.getInitCallback() != null) {
            owner.manager.getInitCallback().onInitFinished();
        }
        // Measured from the start time taken in InitClientCallback.onClientLoaded.
        owner.record.initDuration = System.currentTimeMillis() - startTime;
        String report = StringDecoder2.decode(new byte[]{}, 218) + owner.record;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 203), report);
    }
}
