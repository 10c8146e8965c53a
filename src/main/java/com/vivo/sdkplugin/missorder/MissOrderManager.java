/*
 * Tracks payment results that may not yet have reached the game and passes them on. Order results
 * come in through queryUnfinishedOrders, whose parser hands the server's JSON array to
 * notifyOrderResults, or through a direct call to notifyOrderResults. That method builds
 * OrderResultInfo entries, reports an event, stores their transaction numbers through
 * updateTransNos and passes the list to the registered handler. isNeedCompleteOrderByTransNos
 * later checks a caller's numbers against that stored batch. sendCompleteOrder and
 * reportPaidOrders first join numbers with list2String, then send a command or an HTTP request.
 * mTransNos is the mutable state these paths share.
 */
package com.vivo.sdkplugin.missorder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.unionsdk.UnionConstants;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.report.ReportManager2;
import com.vivo.unionsdk.result.DataLoadCallback;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.result.DataParser;
import com.vivo.unionsdk.result.DataResult;
import com.vivo.unionsdk.result.ResultError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {
    /**
     * Holds the transaction numbers of the latest batch given to updateTransNos, usually from
     * notifyOrderResults; each new list replaces the old contents rather than adding to them.
     */
    private final List<String> mTransNos = new ArrayList<>();
    private Context mContext;
    /**
     * May be null, in which case notifyOrderResults does nothing, not even storing transaction
     * numbers.
     */
    private MissOrderEventHandler mMissOrderEventHandler;

    public MissOrderManager(Context context, MissOrderEventHandler missOrderEventHandler) {
        this.mContext = context;
        this.mMissOrderEventHandler = missOrderEventHandler;
    }

    /**
     * Returns null for a null or empty list, and an empty string when every entry within the limit
     * is null or empty, so callers test the result with TextUtils.isEmpty rather than only for
     * null.
     */
    private String list2String(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // at most the first 100 entries are joined
        int min = Math.min(list.size(), 100);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < min; i++) {
            // Empty entries are skipped without leaving a gap, and the separator goes only between
            // kept values: for [a, "", b] the result is a, separator, b.
            if (!TextUtils.isEmpty(list.get(i))) {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 222));
                }
                stringBuffer.append(list.get(i));
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Gives true when at least one number in the list also appears in the last stored batch, and
     * false when either side is null or empty.
     */
    public boolean isNeedCompleteOrderByTransNos(List<String> list) {
        if (mTransNos.size() == 0 || list == null || list.size() == 0) {
            return false;
        }
        try {
            // Collections.disjoint is true when nothing is shared, so its negation means some
            // overlap: stored [T1, T2] and list [T2, T9] give true.
            return !Collections.disjoint(list, mTransNos);
        } catch (Exception e) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 193), StringDecoder.decodeAndDecrypt(new byte[]{}, 45), e);
            return false;
        }
    }

    /**
     * Sends nothing when list2String yields null or empty, that is, when none of the first 100
     * entries is non-empty.
     */
    public void sendCompleteOrder(List<String> list) {
        String list2String = list2String(list);
        if (TextUtils.isEmpty(list2String)) {
            return;
        }
        SendCompleteOrderCommand sendCompleteOrderCommand = new SendCompleteOrderCommand();
        sendCompleteOrderCommand.setParams(list2String);
        // The joined numbers go out through the shared CommandClient, tagged with this app's
        // package name.
        CommandClient.getInstance().sendCommandToServer(this.mContext.getPackageName(), sendCompleteOrderCommand);
    }

    /**
     * A null list leaves the stored batch untouched, while an empty list clears it.
     */
    public void updateTransNos(List<String> list) {
        if (list == null) {
            return;
        }
        try {
            mTransNos.clear();
            mTransNos.addAll(list);
        } catch (Exception e) {
            LOG.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 65), StringDecoder.decodeAndDecrypt(new byte[]{}, 106), e);
        }
    }

    /**
     * Posts the joined transaction numbers, together with app and device fields, to the
     * paid-orders report URL, with str as one more field; the response is only logged and the
     * parser returns an empty DataResult.
     */
    public void reportPaidOrders(List<String> list, String str) {
        String list2String = list2String(list);
        if (TextUtils.isEmpty(list2String)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        ReportManager2.addDeviceIds(hashMap, this.mContext);
        String formatPackageVersion = Helpers.formatPackageVersion(this.mContext);
        hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 30), formatPackageVersion);
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 101), StringDecoder2.decodeAndDecrypt(new byte[]{}, 83));
        String packageName = this.mContext.getPackageName();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 244), packageName);
        // The IMEI field is added only below API level 29; from that level on the request has no
        // such field.
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(this.mContext);
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 141), imei);
        }
        String productName = Device.getProductName();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 253), productName);
        hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 93), list2String);
        // The preferred id comes from the order info stored under ORDER_INFO_KEY and is left out
        // when that lookup returns null.
        PayParams buildOrderInfo = CookieHelper.buildOrderInfo(UnionConstants.ORDER_INFO_KEY);
        if (buildOrderInfo != null) {
            String preferredId = buildOrderInfo.getPreferredId();
            hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243), preferredId);
        }
        hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0), str);
        DataLoader.load(UnionConstants.REPORT_PAID_ORDERS_URL, hashMap, new DataLoadCallback() {
            @Override // com.vivo.unionsdk.result.DataLoadCallback
            public void onDataLoadFailed(ResultError resultError) {
                LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 237), StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
            }

            @Override // com.vivo.unionsdk.result.DataLoadCallback
            public void onDataLoadSucceeded(DataResult dataResult) {
                LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
            }
        }, new DataParser() {
            @Override // com.vivo.unionsdk.result.DataParser
            public DataResult parseData(JSONObject jSONObject) {
                return new DataResult();
            }
        });
    }

    /**
     * Asks for orders through the shared CommandClient; nothing in this method handles a reply.
     */
    public void queryOrders() {
        CommandClient.getInstance().sendCommandToServer(this.mContext.getPackageName(), new QueryOrderCommand());
    }

    /**
     * Requests unfinished orders over HTTP with the same app and device fields as
     * reportPaidOrders, but takes the preferred id from the logged-in account instead of the
     * stored order info, and sends str2 as a field.
     */
    public void queryUnfinishedOrders(String str, String str2) {
        HashMap<String, String> hashMap = new HashMap<>();
        ReportManager2.addDeviceIds(hashMap, this.mContext);
        String formatPackageVersion = Helpers.formatPackageVersion(this.mContext);
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 4), formatPackageVersion);
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 213), StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
        String packageName = this.mContext.getPackageName();
        hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 62), packageName);
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(this.mContext);
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 233), imei);
        }
        String productName = Device.getProductName();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 83), productName);
        // With no logged-in account the id field is omitted.
        PayParams account = LoginManager.getInstance().getAccount();
        if (account != null) {
            String preferredId = account.getPreferredId();
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 55), preferredId);
        }
        hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 70), str2);
        DataLoader.load(UnionConstants.QUERY_UNFINISHED_ORDERS_URL, hashMap, new DataLoadCallback() {
            @Override // com.vivo.unionsdk.result.DataLoadCallback
            public void onDataLoadFailed(ResultError resultError) {
                LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 41), StringDecoder.decodeAndDecrypt(new byte[]{}, 34));
            }

            @Override // com.vivo.unionsdk.result.DataLoadCallback
            public void onDataLoadSucceeded(DataResult dataResult) {
                LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 83), StringDecoder.decodeAndDecrypt(new byte[]{}, 35));
            }
        }, new DataParser() {
            @Override // com.vivo.unionsdk.result.DataParser
            public DataResult parseData(JSONObject jSONObject) throws JSONException {
                // getJSONArray throws JSONException when the key is missing or not an array, and
                // that exception leaves parseData.
                JSONArray jSONArray = jSONObject.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[]{}, 73));
                if (jSONArray == null) {
                    LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 237), StringDecoder2.decodeAndDecrypt(new byte[]{}, 160));
                    return null;
                }
                MissOrderManager.this.notifyOrderResults(jSONArray.toString());
                return null;
            }
        });
    }

    /**
     * Returns before parsing when the input is empty or no handler is set.
     */
    public void notifyOrderResults(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.mMissOrderEventHandler != null) {
            try {
                List<OrderResultInfo> arrayList = new ArrayList<>();
                List<String> arrayList2 = new ArrayList<>();
                JSONArray jSONArray = new JSONArray(str);
                StringBuilder sb = new StringBuilder();
                // Each element needs the order, transaction and third string keys; a missing key
                // throws JSONException, the catch logs it and the handler gets nothing from the
                // batch.
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                    OrderResultInfo build = new OrderResultInfo.Builder().cpOrderNumber(jSONObject.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 171))).transNo(jSONObject.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 162))).build();
                    arrayList.add(build);
                    arrayList2.add(build.getTransNo());
                    sb.append(jSONObject.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 165)));
                    // The separator goes between items but not after the last one, so three
                    // entries give v1 S v2 S v3.
                    if (i < jSONArray.length() - 1) {
                        sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
                    }
                }
                // An empty array stops here, so the stored numbers and the handler are left
                // unchanged.
                if (arrayList.isEmpty()) {
                    return;
                }
                Context context = this.mContext;
                String decodeAndDecrypt = StringDecoder.decodeAndDecrypt(new byte[]{}, 9);
                ReportHelper.reportEvent(context, decodeAndDecrypt, new String[]{sb.toString()});
                // The numbers are stored before the handler runs, so isNeedCompleteOrderByTransNos
                // can already match them while process handles the list.
                updateTransNos(arrayList2);
                this.mMissOrderEventHandler.process(arrayList);
            } catch (JSONException e) {
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 83), e.getMessage());
            }
        }
    }
}
