/*
 * Process-wide singleton that finds the app's channel, stores it, and answers waiting callers with
 * a value that depends on whether the server reports the channel as bound. init first tries the
 * value saved in UuidStore; if there is none, it starts the package-file read, and an empty result
 * from that starts the network lookup, with both paths ending in onReadResult. Once a channel is
 * accepted it is saved, sent to the server and, for queued callbacks, checked through
 * ChannelInfoRequester, whose result code sets requestState. Queued callbacks are answered
 * together on the main thread and then removed.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ChannelInfoManager implements ChannelInfoCallback {
    private Context context;
    private String channel;
    /**
     * Becomes true once a channel result has been accepted or restored; after that, onReadResult
     * ignores later results.
     */
    private AtomicBoolean channelLoaded = new AtomicBoolean(false);
    /**
     * Set when the network lookup starts, so that an empty result coming back is accepted instead
     * of starting another lookup.
     */
    private AtomicBoolean channelLoading = new AtomicBoolean(false);
    private int requestState = 0;  // 0：未请求或请求失败，1：已绑定，2：未绑定
    private String fallbackChannel = null;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Vector synchronizes each single add, get, size and clear call.
     */
    private List<ChannelInfoCallback> callbacks = new Vector<>();

    // 私有构造方法，防止外部实例化
    private ChannelInfoManager() {
    }

    // 获取单例实例
    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Does nothing when a channel is already known, init has not supplied a context, or a lookup
     * is already running.
     */
    public void loadChannel() {
        if ( (!TextUtils.isEmpty(channel)) || context == null ) return;
        if (channelLoading.get()) return;

        channelLoaded.set(false);
        channelLoading.set(true);

        String packageName = context.getPackageName();
        NetChannelReader.getChannelInfo(context, packageName, this);
    }

    public void init(Context c) {
        // The application context lets the singleton keep a context without holding on to the
        // caller's component.
        context = c.getApplicationContext();
        channel = UuidStore.getInstance(context).getChannel();
        if (TextUtils.isEmpty(channel)) {
            ChannelInfoLoader.readChannelInfoAsync(context, this);
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 162));
            // A restored channel counts as loaded, and its saved binding state is reused instead
            // of being fetched again.
            channelLoaded.set(true);
            requestState = UuidStore.getInstance(context).getState();
        }
    }

    /**
     * If the channel is loaded and bound (state 1), the callback is answered at once; if it is
     * loaded but in another state, the server is asked again; if it is not loaded yet, the
     * callback waits for onReadResult.
     */
    public void addCallback(ChannelInfoCallback callback) {
        this.callbacks.add(callback);
        if (channelLoaded.get()) {
            if (requestState == 1) {
                notifyCallbacks(fallbackChannel);
            } else {
                requestChannelInfo();
            }
        } else {
            LOG.d(StringDecoder2.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 148));
            // 等待加载
        }
    }

    public void sendChannelInfoToServer() {
        // The channel is not sent while DynamicClientManager reports it is running, or while no
        // channel is known.
        if ( !TextUtils.isEmpty(channel) && !DynamicClientManager.getInstance().isRunning() ) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(channel);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            String msg = StringDecoder2.decode(new byte[]{}, 123);
            msg += channel;
            LOG.d(StringDecoder.decode(new byte[]{}, 203), msg);
        }
    }

    private void notifyCallbacks(String ch) {
        // With no callbacks queued, nothing is posted.
        if (this.callbacks.size() == 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null message becomes an empty string, but in the bound state (1) every
                // callback gets the channel itself, whatever message arrived.
                String uuid = ch == null ? "" : ch;
                if (requestState == 1) {
                    uuid = channel;
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onReadResult(uuid);
                }
                // Each callback is answered only once; later callers must register again.
                callbacks.clear();
                String msg = StringDecoder2.decode(new byte[]{}, 191);
                msg += uuid;
                LOG.d(StringDecoder.decode(new byte[]{}, 189), msg);
            }
        });
    }

    @Override
    public void onReadResult(final String ch) {
        String msg = StringDecoder.decode(new byte[]{}, 2);
        msg += this.callbacks.size();
        LOG.d(StringDecoder2.decode(new byte[]{}, 248), msg);
        if (channelLoaded.get()) {
            LOG.d(StringDecoder2.decode(new byte[]{}, 213), StringDecoder2.decode(new byte[]{}, 241));
            // 已经加载过了
            return;
        }
        // An empty result from the package read (lookup not yet started) starts the network
        // lookup; an empty result once the lookup has started is accepted and stored as the
        // channel.
        if (TextUtils.isEmpty(ch) && !channelLoading.get()) {
            // nothing in the APK: ask the network
            loadChannel();
            return;
        }
        channelLoaded.set(true);
        this.channel = ch;
        UuidStore.getInstance(context).saveChannel(ch);
        sendChannelInfoToServer();
        // The server query runs only when someone is waiting; otherwise addCallback starts it
        // later.
        if (callbacks.size() > 0) {
            requestChannelInfo();
        }
    }

    private void requestChannelInfo() {
        // Without a channel there is nothing to check, so waiting callers get an empty string.
        if (TextUtils.isEmpty(channel)) {
            notifyCallbacks((String) null);
            return;
        }
        ChannelInfoRequester.requestChannelInfo(context.getPackageName(), channel, new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                // Code 0 means not bound (state 2), 1 means bound and is kept in UuidStore, and
                // any negative code resets the state to 0 and reports an event carrying the code.
                switch (code) {
                    case 0:
                        requestState = 2;
                        break;
                    case 1:
                        requestState = 1;
                        UuidStore.getInstance(context).setState(requestState);
                        break;
                    default:
                        requestState = 0; // 上传服务器异常
                        ReportHelper.reportEvent(context, StringDecoder2.decode(new byte[]{}, 74), new String[]{String.valueOf(code)});
                        break;
                }
                notifyCallbacks(msg);
            }
        });
    }

    public interface ResultCallback {
        void onResult(int code, String msg);
    }

    /**
     * The instance is created when this holder class is first initialized, and the JVM makes class
     * initialization thread-safe.
     */
    public static class InstanceHolder {
        private static final ChannelInfoManager instance = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return instance;
        }
    }
}
