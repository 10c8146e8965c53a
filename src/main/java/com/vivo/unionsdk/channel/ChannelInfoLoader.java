/*
 * Reads the channel identifier stored inside the installed package file on a worker thread and
 * hands it to a ChannelInfoCallback. The task opens the package's source file, asks
 * ChannelReaderUtil which format is present and reads the file with the matching reader. The
 * callback gets the channel, or an empty string when no valid channel is found or an exception is
 * raised.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;

import com.vivo.unionsdk.account.StartupManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ChannelInfoLoader {

    public static void readChannelInfoAsync(Context context, ChannelInfoCallback callback) {
        String packageName = context.getPackageName();
        ThreadUtils.runOnWorkerThread(new ReadChannelTask(context, packageName, callback));
    }

    public static class ReadChannelTask extends SafetyTask {

        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ReadChannelTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // Without a callback there is no one to report to, so the file is not read at all.
            if ( callback == null ) return;
            try {
                // An unknown package name makes getApplicationInfo throw, which ends in the catch
                // below with an empty result.
                File file = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                int mode = ChannelReaderUtil.getMode(file, packageName);
                ChannalInfo channelInfo = ChannelReaderUtil.readChannel(file, packageName);
                // Mode 1 or 2 replaces the generic result with the V1 or V2 reader's result; any
                // other mode keeps what readChannel returned.
                if (mode == 1) {
                    channelInfo = V1ChannelReader.readChannel(file, packageName);
                } else if (mode == 2) {
                    channelInfo = V2ChannelReader.readChannl(file, packageName);
                }
                String channel = "";

                // 没有读取到有效渠道号
                if (!channelInfo.isRight() && StartupManager.getInstance().isEnabled()) {
                    if (channelInfo.mException != null) {
                        LOG.i(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 123), channelInfo.mException);
                    } else {
                        LOG.i(StringDecoder2.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 223));
                    }
                } else {
                    channel = channelInfo.getChannel();
                    LOG.i(StringDecoder.decode(new byte[]{}, 177), StringDecoder2.decode(new byte[]{}, 47) + channel);
                }
                callback.onReadResult(channel);
            } catch (Exception e) {
                LOG.e(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 119), e);
                callback.onReadResult("");
            }
        }
    }
}
