/*
 * Stand-in for the service app that the account and payment SDK binds to (the app is not part of this
 * build). A plain in-process binder: it records the clients and commands it gets; a pay or recharge
 * page opened through a command is answered unpaid (status "-1") to the client's pay callback, and a
 * purchase verification request is refused (command 50202 without a result); a query for unfinished
 * orders is answered with the orders in unfinishedOrders (command 50204), a real-name query with
 * realName and age (command 50205). The SDK reads each order's
 * fields under hidden keys, which come back empty here, so each order goes under the empty key.
 */
package com.vivo.plugin.aidl;

import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceAppStandIn extends ExecuteServiceAIDL.Stub {
    /** The status code of an order that was not paid. */
    public static final String UNPAID = "-1";
    private static final List<String> PAY_JUMPS = Arrays.asList("3", "27", "39", "40", "45", "49");
    private static final String RECHARGE_JUMP = "13";

    /** Each command as "key json". */
    public final List<String> commands = new ArrayList<>();
    public final List<String> registeredPackages = new ArrayList<>();
    public int registeredSdkVersion;
    public IAccountCallBack accountCallBack;
    public IPayAndRechargeCallBack payCallBack;
    public ISinglePayCallBack singlePayCallBack;
    public IClient client;
    /** Orders paid but not yet delivered, by trans number. */
    public final List<String> unfinishedOrders = new ArrayList<>();
    /** The player's real-name state as the service app knows it (age -1: unknown). */
    public boolean realName;
    public int age = -1;
    /** What checkApkAbility answers. */
    public boolean abilities = true;

    @Override
    public void registerCallBack(String packageName, IAccountCallBack accountCallBack,
            IPayAndRechargeCallBack payAndRechargeCallBack, int orientation, ISinglePayCallBack singlePayCallBack) {
        registeredPackages.add(packageName);
        this.accountCallBack = accountCallBack;
        this.payCallBack = payAndRechargeCallBack;
        this.singlePayCallBack = singlePayCallBack;
    }

    @Override
    public void registerClient(IClient client, String packageName, int clientType, int clientState, int sdkVersion) {
        registeredPackages.add(packageName);
        registeredSdkVersion = sdkVersion;
        this.client = client;
    }

    @Override
    public void registerProcessDeath(IBinder token, String packageName) {
    }

    @Override
    public void doCommand(String commandKey, String jsonArg, String packageName, int sdkVersion)
            throws RemoteException {
        commands.add(commandKey + " " + jsonArg);
        JSONObject args;
        try {
            args = new JSONObject(jsonArg);
        } catch (Exception e) {
            return;
        }
        if ("ServerRequest".equals(commandKey) && client != null) {
            client.doCommandCallback(0, "{\"key\":50202}");
            return;
        }
        if ("QueryOrderCommand".equals(commandKey) && client != null) {
            client.doCommandCallback(0, ordersCommand());
            return;
        }
        if ("GetRealNameInfoCommand".equals(commandKey) && client != null) {
            client.doCommandCallback(0, "{\"key\":50205,\"params\":{\"realName\":\"" + realName
                    + "\",\"age\":\"" + age + "\"}}");
            return;
        }
        String jump = args.optString("jumpType");
        String order = args.optString("transNo", args.optString("cpOrderNumber"));
        if (payCallBack != null && PAY_JUMPS.contains(jump)) {
            payCallBack.payResult(order, false, UNPAID, packageName, null);
        } else if (payCallBack != null && RECHARGE_JUMP.equals(jump)) {
            payCallBack.rechargeResult(order, false, UNPAID, packageName, null);
        }
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        return abilities;
    }

    private String ordersCommand() {
        try {
            JSONArray orders = new JSONArray();
            for (String transNo : unfinishedOrders) {
                orders.put(new JSONObject().put("", transNo));
            }
            return new JSONObject().put("key", 50204)
                    .put("params", new JSONObject().put("orders", orders.toString())).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The commands received whose key is the given one. */
    public List<String> commandsOf(String key) {
        List<String> out = new ArrayList<>();
        for (String c : commands) {
            if (c.startsWith(key + " ")) {
                out.add(c);
            }
        }
        return out;
    }
}
