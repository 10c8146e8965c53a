/*
 * Base for converters that turn lists of ComponentInfo subtypes into one delimited string and
 * back. Subclasses supply single-item serialize and parse; the list methods loop over them,
 * joining or splitting on a separator.
 */
package com.vivo.adloadsdk.manager.entity;

import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.ComponentInfo;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public abstract class ConverterBase<T extends ComponentInfo> {
    /**
     * 序列化单个对象
     * @param info 序列化对象
     * @return 序列化后的字符串
     */
    public abstract String serialize(T info);

    /**
     * 序列化对象
     * 逐个调用以上的序列化方法
     * @param infos 序列化列表
     * @return 序列化后的字符串
     */
    public String serializeList(List<T> infos){
        // Null and empty lists both give "", not null.
        if (infos == null || infos.isEmpty()) {
            return "";
        }
        StringBuilder allAppStr = new StringBuilder();
        for (T info : infos) {
            // A separator follows every item, the last included.
            allAppStr.append(serialize(info));
            allAppStr.append(StringDecoder.decode(new byte[]{}, 73));
        }
        return allAppStr.toString();
    }

    public abstract T parse(String objectStr);

    public List<T> parseList(String listStr){
        // Returns null for an empty string. It also returns null when split yields no pieces,
        // which happens for input made only of separators. Trailing empty pieces are dropped by
        // split.
        if (!TextUtils.isEmpty(listStr)) {
            String[] mAppIdStrArr = listStr.split(StringDecoder.decode(new byte[]{}, 153));
            if (mAppIdStrArr != null && mAppIdStrArr.length > 0) {
                List<T> list = new ArrayList<>();
                for (int i = 0; i < mAppIdStrArr.length; i++) {
                    T info = parse(mAppIdStrArr[i]);
                    // Items whose parse returns null are skipped, so the result can be shorter
                    // than the number of pieces.
                    if (info != null) {
                        list.add(info);
                        AdLog.d(StringDecoder.decode(new byte[]{}, 21),
                                StringDecoder2.decode(new byte[]{}, 237) + info.toString());
                    }
                }
                return list;
            }
        }
        return null;
    }
}
