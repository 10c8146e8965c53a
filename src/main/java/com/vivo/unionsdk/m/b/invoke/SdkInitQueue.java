/*
 * Initializes the SDK client on the UI thread, then replays queued method calls against that
 * client, one call per UI-thread task. Calls enqueued before init wait in a bounded queue because
 * draining needs a non-null client. init stores the client, hands the init task to the UI thread,
 * and then starts draining. Each drain task reschedules itself until the queue is empty.
 */
package com.vivo.unionsdk.m.b.invoke;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkInitManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import app.crypto.codec.StringDecoder;
import app.crypto.strings.XorDecoder;

public class SdkInitQueue {

    /**
     * Null until init runs, and processQueue refuses to drain while it is null, so calls made
     * earlier are held rather than invoked on nothing.
     */
    private ISdkClient sdkClient;
    /**
     * Capacity 100. With offer, a call arriving while 100 are already waiting is dropped without
     * an error.
     */
    private ArrayBlockingQueue<MethodCall> taskQueue = new ArrayBlockingQueue(100);

    /**
     * The client is assigned before runInit and processQueue run, so the drain started here can
     * flush calls that were enqueued before init.
     */
    public void init(ISdkClient sdkClient, final Context context, final String appId, final Map<String, String> options, final SdkInitCallback sdkCallback, final InitCallback initCallback) {
        this.sdkClient = sdkClient;
        runInit(context, appId, options, sdkCallback, initCallback);
        processQueue();
    }

    private void runInit(final Context context, final String appId, final Map<String, String> options, final SdkInitCallback sdkCallback, final InitCallback initCallback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {
                try {
                    LOG.d(XorDecoder.decode(new byte[]{}, 150), XorDecoder.decode(new byte[]{}, 55));
                    sdkClient.initSdk(context, appId, options, sdkCallback, initCallback);
                } catch (Throwable e) {
                    LOG.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), StringDecoder.decodeAndDecrypt(new byte[]{}, 100));
                    SdkInitManager.getInstance().getProxyClient().onCrash(e);
                }
            }
        });
    }

    public void enqueue(MethodCall call) {
        taskQueue.offer(call);
        processQueue();
    }

    private void processQueue() {
        LOG.d(XorDecoder.decode(new byte[]{}, 238), StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
        // Draining starts only when there is work and a client to run it on.
        if (!(taskQueue.isEmpty() || sdkClient == null)) {
            LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 30), XorDecoder.decode(new byte[]{}, 112));
            ThreadUtils.runOnUiThread(new SafetyTask() {

                @Override
                public void doTask() {
                    // Every enqueue with a client set starts its own chain of drain tasks, so
                    // another chain may already have taken the last element. The check keeps poll
                    // from returning null here.
                    if (!taskQueue.isEmpty()) {
                        taskQueue.poll().invoke(sdkClient);
                    }
                    // Rescheduling after each call drains one element per task. For example, three
                    // queued calls give three invoking tasks, then one that finds the queue empty
                    // and stops.
                    processQueue();
                }
            });
        }
    }
}
