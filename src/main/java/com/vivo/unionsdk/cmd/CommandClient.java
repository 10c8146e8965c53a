package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.callback.MissOrderCallback;
import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.PayResultCallback;
import com.vivo.sdkplugin.callback.RealNameInfoCallback;
import com.vivo.unionsdk.remote.BaseServiceClient;
import com.vivo.unionsdk.remote.RemotePluginClient;
import com.vivo.unionsdk.utils.LOG;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's side of the command channel: sends commands to the service app through the current
 * connection, and runs the commands the service app sends back.
 */
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();
    private Context context;
    private BaseServiceClient invoker;

    private CommandClient() {
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onInvokerChanged(BaseServiceClient invoker) {
        this.invoker = invoker;
    }

    /** Sends the command now, or (not connected) keeps it and reconnects; without a remote connection it is dropped. */
    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (!(invoker instanceof RemotePluginClient)) {
            LOG.w(TAG, "no service connection, command dropped: " + command.getCommandKey());
            return;
        }
        RemotePluginClient remote = (RemotePluginClient) invoker;
        ExecuteServiceAIDL service = remote.getExecuteService();
        if (service == null) {
            remote.sendCommand(command);
            return;
        }
        try {
            service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
        } catch (RemoteException e) {
            remote.sendCommand(command);
        }
    }

    public boolean checkApkAbility(String ability) {
        if (invoker instanceof RemotePluginClient) {
            ExecuteServiceAIDL service = ((RemotePluginClient) invoker).getExecuteService();
            if (service != null) {
                try {
                    return service.checkApkAbility(ability, null, null);
                } catch (RemoteException e) {
                    LOG.e(TAG, "checkApkAbility", e);
                }
            }
        }
        return false;
    }

    /** A command from the service app, as JSON {"key": int, "params": {..}}: runs its Callback. */
    public void onReceiveServerCommand(int clientId, String command, boolean remote) {
        try {
            JSONObject json = new JSONObject(command);
            Callback callback = createCallback(json.optInt("key"));
            if (callback == null) {
                LOG.w(TAG, "unknown command " + command);
                return;
            }
            Map<String, String> values = new HashMap<>();
            JSONObject params = json.optJSONObject("params");
            if (params != null) {
                for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String k = it.next();
                    values.put(k, params.optString(k));
                }
            }
            callback.putParams(values);
            callback.doExec(context, context != null);
        } catch (Exception e) {
            LOG.e(TAG, "bad command " + command, e);
        }
    }

    private static Callback createCallback(int key) {
        switch (key) {
            case 50202:
                return new PayResultCallback();
            case 50203:
                return new PayInfoCallback();
            case 50204:
                return new MissOrderCallback();
            case 50205:
                return new RealNameInfoCallback();
            default:
                return null;
        }
    }
}
