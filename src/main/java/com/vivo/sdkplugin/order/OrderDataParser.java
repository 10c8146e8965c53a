/*
 * Turns a server response into an OrderInfo by finding one nested object and copying seven fields
 * from it through JsonParser helpers.
 */
package com.vivo.sdkplugin.order;

import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.unionsdk.result.DataParser;
import com.vivo.unionsdk.result.DataResult;
import com.vivo.unionsdk.utils.JsonParser;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class OrderDataParser extends DataParser {
    @Override // com.vivo.unionsdk.result.DataParser
    public DataResult parseData(JSONObject jsonObject) {
        // The same OrderInfo is returned even when the nested object is absent, so the result is
        // never null and its fields then keep their defaults.
        OrderInfo orderInfo = new OrderInfo();
        JSONObject jSONObject = JsonParser.getJSONObject(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
        if (jSONObject != null) {
            // How a missing key or a wrong value type is handled depends on JsonParser, not on
            // this method.
            orderInfo.setStatus(JsonParser.getInt(jSONObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 233)));
            orderInfo.setOrderNumber(JsonParser.getString(jSONObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 2)));
            orderInfo.setAmount(JsonParser.getInt(jSONObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 157)));
            orderInfo.setCpOrderNumber(JsonParser.getString(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 2)));
            orderInfo.setTransNo(JsonParser.getString(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 206)));
            orderInfo.setCount(JsonParser.getInt(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 198)));
            // The timestamp is read as an int, the same way as the status, amount and count.
            orderInfo.setTimestamp(JsonParser.getInt(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 158)));
        }
        return orderInfo;
    }
}
