/*
 * Copies the launch-related fields of a platform ActivityInfo into a plain holder that
 * ActivityLoader reads to pick a container activity class and to decide whether the target runs in
 * another process. fromActivityInfo fills the fields, and toString joins decoded text pieces with
 * the field values for debug logging.
 */
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ActivityInfoHolder extends ComponentInfo {
    public int configChanges;
    public int flags;
    /**
     * Raw manifest launch mode: 2 and 3 select the single-task and single-instance containers in
     * ActivityLoader, and any other value selects the standard one.
     */
    public int launchMode;
    /**
     * Null unless the manifest gave a non-empty process name; ActivityLoader compares it with the
     * host package name.
     */
    public String processName;
    public int screenOrientation;
    public int softInputMode;
    public int theme;

    /**
     * The class name comes from the activity's name, and the other fields are copied one to one
     * without conversion.
     */
    public static ActivityInfoHolder fromActivityInfo(ActivityInfo activityInfo) {
        ActivityInfoHolder activityInfoHolder = new ActivityInfoHolder();
        activityInfoHolder.className = activityInfo.name;
        Bundle bundle = activityInfo.metaData;
        activityInfoHolder.launchMode = activityInfo.launchMode;
        activityInfoHolder.softInputMode = activityInfo.softInputMode;
        activityInfoHolder.configChanges = activityInfo.configChanges;
        activityInfoHolder.screenOrientation = activityInfo.screenOrientation;
        // An empty source process name leaves the field null, so callers' isEmpty checks treat
        // empty and absent alike.
        if (!TextUtils.isEmpty(activityInfo.processName)) {
            activityInfoHolder.processName = activityInfo.processName;
        }
        activityInfoHolder.theme = activityInfo.theme;
        activityInfoHolder.flags = activityInfo.flags;
        return activityInfoHolder;
    }

    @Override
    public String toString() {
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 32) + this.className + '\'' + StringDecoder.decode(new byte[]{}, 60) + this.launchMode + StringDecoder2.decodeAndDecrypt(new byte[]{}, 14) + this.theme + StringDecoder2.decodeAndDecrypt(new byte[]{}, 26) + this.softInputMode + StringDecoder2.decodeAndDecrypt(new byte[]{}, 169) + this.configChanges + StringDecoder2.decodeAndDecrypt(new byte[]{}, 147) + this.screenOrientation + StringDecoder.decode(new byte[]{}, 225) + this.processName + '}';
    }
}
