/*
 * Buffers reflective calls until an SDK client exists, then replays them one at a time on the UI
 * thread. start stores the client, posts initSdk through ThreadUtils.runOnUiThread and then drains
 * the queue. enqueue adds a call and drains. Each replayed call is posted through the same helper,
 * with init posted before the first drain task.
 */
package com.vivo.unionsdk.reflectqueue;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.client.load.ClientRegistry;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class InitTaskQueue {

    private ISdkClient sdkClient;
    /**
     * Capacity is 100. offer returns false and drops the call when the queue is full.
     */
    private ArrayBlockingQueue<ReflectCall> callQueue = new ArrayBlockingQueue<ReflectCall>(100);

    /**
     * Calls enqueued before start are only buffered, because drainQueue returns while sdkClient is
     * null.
     */
    public void start(ISdkClient client, Context context, String appId, Map<String, String> params, SdkInitCallback sdkInitCallback,
            InitCallback callback) {
        this.sdkClient = client;
        initSdk2(context, appId, params, sdkInitCallback, callback);
        drainQueue();
    }

    private void initSdk2(final Context context, final String appId, final Map<String, String> params, final SdkInitCallback sdkInitCallback,
            final InitCallback callback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            public void doTask() {
                try {
                    String tag = StringDecryptor.decryptString(new byte[]{116, 115, 97, 118, 54, 52, 76, 120, 103, 101, 67, 85, 57, 53, 47, 54, 105, 65, 61, 61, 10}, 247);
                    String message = XorDecoder.decode(new byte[]{}, 174);
                    LOG.d(tag, message);
                    // Any Throwable from initSdk is passed to the registry's crash handler rather
                    // than propagating out of the UI task.
                    InitTaskQueue.this.sdkClient.initSdk(context, appId, params, sdkInitCallback, callback);
                } catch (Throwable t) {
                    String errorTag = XorDecoder.decode(new byte[]{}, 161);
                    String errorMessage = XorDecoder.decode(new byte[]{}, 32);
                    LOG.e(errorTag, errorMessage);
                    ClientRegistry.getInstance().getCrashHandler().onCrash(t);
                }
            }
        });
    }

    public void enqueue(ReflectCall reflectCall) {
        // The result of offer is ignored, so a full queue loses this call without notice.
        callQueue.offer(reflectCall);
        drainQueue();
    }

    /**
     * Returns on an empty queue or a missing client. Otherwise it posts a task that polls one
     * call, invokes it and drains again, so calls run in FIFO order, one per posted task. Every
     * enqueue starts its own chain, so several chains can be pending at once.
     */
    private void drainQueue() {
        String tag = StringDecryptor.decryptString(new byte[]{}, 224);
        String message = XorDecoder.decode(new byte[]{}, 194);
        LOG.d(tag, message);
        if(callQueue.isEmpty()){
            return;
        }
        if(sdkClient == null){
            return;
        }
        String scheduleTag = StringDecryptor.decryptString(new byte[]{}, 24);
        String scheduleMessage = StringDecryptor.decryptString(new byte[]{}, 187);
        LOG.d(scheduleTag, scheduleMessage);
        // Runs one queued call per UI-thread task, then schedules the next
        ThreadUtils.runOnUiThread(new SafetyTask() {
            public void doTask() {
                // Another chain may already have taken the last call, so the queue is checked
                // again before polling.
                if (!callQueue.isEmpty()) {
                    ReflectCall reflectCall = callQueue.poll();
                    reflectCall.invoke(sdkClient);
                }
                drainQueue();
            }
        });

    }

}
