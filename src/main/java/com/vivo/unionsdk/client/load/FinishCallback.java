/*
 * Runs when initialization ends: it forwards to the SdkInitCallback registered through
 * setInitCallback, if one was set, then stores in the shared stability record the time elapsed
 * since ClientInitCallback's timestamp and logs the record.
 */
package com.vivo.unionsdk.client.load;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

public class FinishCallback implements SdkInitCallback {
    public final ClientInitCallback parent;
    public final long startTime;

    public FinishCallback(ClientInitCallback parent, long startTime) {
        this.parent = parent;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        // This is null if setInitCallback was never called, in which case only the timing is
        // recorded.
        if (ClientRegistry.getInitCallback(this.parent.registry) != null) {
            ClientRegistry.getInitCallback(this.parent.registry).onInitFinished();
        }
        this.parent.record.finishCostMillis = System.currentTimeMillis() - this.startTime;
        LOG.d(XorDecoder.decode(new byte[]{}, 150), StringDecryptor.decrypt(new byte[]{}, 178) + String.valueOf(this.parent.record));
    }
}
