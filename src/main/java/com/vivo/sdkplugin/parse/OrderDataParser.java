/*
 * Turns a JSON response into an OrderInfo: parseData looks up one nested object under a decoded
 * key and copies seven order fields from it, four read as ints and three as strings.
 */
package com.vivo.sdkplugin.parse;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import com.vivo.sdkplugin.bean.OrderInfo;
import com.vivo.unionsdk.data.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

public class OrderDataParser extends com.vivo.unionsdk.data.DataParser {
    @Override
    public ParsedData parseData(JSONObject jsonObject) {
        // The result is created before the lookup, so a response without the nested object still
        // returns a non-null OrderInfo on which no setter has been called.
        OrderInfo orderData = new OrderInfo();
        JSONObject data = JsonParser.getJSONObject(jsonObject, XorDecoder.decode(new byte[]{}, 68));
        if (data != null) {
            orderData.setCode(JsonParser.getInt(data, StringDecryptor.decrypt(new byte[]{}, 198)));
            orderData.setMessage(JsonParser.getString(data, XorDecoder.decode(new byte[]{}, 165)));
            orderData.setAmount(JsonParser.getInt(data, XorDecoder.decode(new byte[]{}, 90)));
            orderData.setOrderNo(JsonParser.getString(data, StringDecryptor.decrypt(new byte[]{}, 19)));
            orderData.setProductName(JsonParser.getString(data, StringDecryptor.decrypt(new byte[]{}, 121)));
            orderData.setStatus(JsonParser.getInt(data, StringDecryptor.decrypt(new byte[]{}, 232)));
            orderData.setType(JsonParser.getInt(data, XorDecoder.decode(new byte[]{}, 226)));
        }
        return orderData;
    }
}
