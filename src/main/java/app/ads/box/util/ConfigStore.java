package app.ads.box.util;

import android.support.util.xgtgU8lt;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class ConfigStore {
    public static String appId;
    public static String userAgent;
    public static String apiUrl;
    public static String appKey;
    public static String deviceId;
    public static String token;
    public static String sessionId;
    public static String language;
    public static String region;
    public static String channel;
    public static String name;
    public static String title;
    public static Set<String> pendingKeys;

    public static int state;
    public static int mode;
    public static int threshold;
    public static int retryCount;
    public static int maxRetries;
    public static int timeout;
    public static int interval;
    public static int sampleRate;
    public static int priority;
    public static int delay;
    public static int limit;

    public static int position;
    public static int index;
    public static int count;
    public static int offset;
    public static int level;

    public static int startIndex;
    public static int endIndex;
    public static int size;

    public static int width;
    public static int height;
    public static int minWidth;
    public static int scale;
    public static int flags;
    public static int version;
    public static int maxSize;
    public static int maxDepth;
    public static int pageIndex;
    public static int pageSize;

    public static boolean visible;
    public static boolean shown;
    public static boolean ready;
    public static boolean logEnabled;
    public static boolean initialized;
    public static boolean active;
    public static boolean loaded;
    public static boolean cacheEnabled;

    public static String configTag = "XFounConfig";

    public static ConfigBlock configBlock;

    static {
        state = -1;
        mode = -1;
        sampleRate = 2;
        maxRetries = 10;
        limit = 100;

        position = -1;
        index = -1;

        appId = "";
        userAgent = "";
        apiUrl = "";
        appKey = "";

        deviceId = "";
        token = "";
        sessionId = "";

        language = "";
        region = "";

        channel = "";
        title = "";

        xgtgU8lt.classes2Init0(34);
        pendingKeys = new HashSet<>();
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean setActive(boolean value) {
        return active = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean setInitialized(boolean value) {
        return initialized = value;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean setReady(boolean value) {
        return ready = value;
    }

    public static boolean isShown() {
        return shown;
    }

    public static boolean setShown(boolean value) {
        return shown = value;
    }

    public static boolean isVisible() {
        return visible;
    }

    public static boolean setVisible(boolean value) {
        return visible = value;
    }

    public static boolean setLoaded(boolean value) {
        return loaded = value;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean setLogEnabled(boolean value) {
        return logEnabled = value;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static boolean setCacheEnabled(boolean value) {
        return cacheEnabled = value;
    }

    public static boolean validateState(boolean flag) {
        return flag;
    }

    public static boolean validateFlag(boolean value) {
        return value;
    }

    public static int getState() {
        return state;
    }

    public static int setState(int value) {
        return state = value;
    }

    public static int getMode() {
        return mode;
    }

    public static int setMode(int value) {
        return mode = value;
    }

    public static int getPosition() {
        return position;
    }

    public static int setPosition(int value) {
        return position = value;
    }

    public static int getIndex() {
        return index;
    }

    public static int setIndex(int value) {
        return index = value;
    }

    public static int getCount() {
        return count;
    }

    public static int setCount(int value) {
        return count = value;
    }

    public static int getOffset() {
        return offset;
    }

    public static int setOffset(int value) {
        return offset = value;
    }

    public static int getLevel() {
        return level;
    }

    public static int setLevel(int value) {
        return level = value;
    }

    public static int getStartIndex() {
        return startIndex;
    }

    public static int setStartIndex(int value) {
        return startIndex = value;
    }

    public static int getEndIndex() {
        return endIndex;
    }

    public static int setEndIndex(int value) {
        return endIndex = value;
    }

    public static int getSize() {
        return size;
    }

    public static int setSize(int value) {
        return size = value;
    }

    public static int getWidth() {
        return width;
    }

    public static int setWidth(int value) {
        return width = value;
    }

    public static int getHeight() {
        return height;
    }

    public static int setHeight(int value) {
        return height = value;
    }

    public static int getMinWidth() {
        return minWidth;
    }

    public static int setMinWidth(int value) {
        return minWidth = value;
    }

    public static int getScale() {
        return scale;
    }

    public static int setScale(int value) {
        return scale = value;
    }

    public static int getFlags() {
        return flags;
    }

    public static int setFlags(int value) {
        return flags = value;
    }

    public static int getVersion() {
        return version;
    }

    public static int setVersion(int value) {
        return version = value;
    }

    public static int getMaxSize() {
        return maxSize;
    }

    public static int setMaxSize(int value) {
        return maxSize = value;
    }

    public static int getMaxDepth() {
        return maxDepth;
    }

    public static int setMaxDepth(int value) {
        return maxDepth = value;
    }

    public static int getPageIndex() {
        return pageIndex;
    }

    public static int setPageIndex(int value) {
        return pageIndex = value;
    }

    public static int getThreshold() {
        return threshold;
    }

    public static int setThreshold(int value) {
        return threshold = value;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int setRetryCount(int value) {
        return retryCount = value;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static int setTimeout(int value) {
        return timeout = value;
    }

    public static int getInterval() {
        return interval;
    }

    public static int setInterval(int value) {
        return interval = value;
    }

    public static int setSampleRate(int value) {
        return sampleRate = value;
    }

    public static String getAppId() {
        return appId;
    }

    public static String setAppId(String value) {
        return appId = value;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String setUserAgent(String value) {
        return userAgent = value;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static String setApiUrl(String value) {
        return apiUrl = value;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String setDeviceId(String value) {
        return deviceId = value;
    }

    public static String getToken() {
        return token;
    }

    public static String setToken(String value) {
        return token = value;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String setSessionId(String value) {
        return sessionId = value;
    }

    public static String getLanguage() {
        return language;
    }

    public static String setLanguage(String value) {
        return language = value;
    }

    public static String getRegion() {
        return region;
    }

    public static String setRegion(String value) {
        return region = value;
    }

    public static String getChannel() {
        return channel;
    }

    public static String setChannel(String value) {
        return channel = value;
    }

    public static String getName() {
        return name;
    }

    public static String setName(String value) {
        return name = value;
    }

    public static String getTitle() {
        return title;
    }

    public static String setTitle(String value) {
        return title = value;
    }

    public static String getConfigTag() {
        return configTag;
    }

    public static void logInfo(String message) {
        oooooOO(message);
    }

    public static void logWarning(String message) {
        ooOOO0(message);
    }

    public static void logMessage(String message) {
        O0ooO0oo(message);
    }

    public static String normalize(String value) {
        return value;
    }

    public static native void OoO0O();

    public static native boolean o0oooo();

    public static native void OOoOOoo(String json);

    public static native int O0OOo0O();

    public static native int OOo0Oo0();

    public static native String OOo0OOO();

    public static native int Oo0oo0();

    public static native int OOoOO(String key);

    public static native int ooOO(String key);

    public static native int o0OOOOOO();

    public static native int o0oooO();

    public static native void ooooOOo0();

    public static native Set<String> o0OOOOO0();

    public static native void oooooOO(String message);

    public static native void ooOOO0(String message);

    public static native void O0ooO0oo(String message);

    public static native int oO0o0o0();

    public static class ConfigBlock {
        public Range primary;
        public Range secondary;
        public Range tertiary;
        public Range fallback;

        public ConfigBlock(JSONObject obj) {
            if (obj != null) {
                if (obj.has(StringDecoder2.decodeAndDecrypt(new byte[0], 3))) {
                    this.primary = new Range(obj.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[0], 49)));
                }
                if (obj.has(StringDecoder2.decodeAndDecrypt(new byte[0], 206))) {
                    this.secondary = new Range(obj.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[0], 245)));
                }
                if (obj.has(StringDecoder2.decodeAndDecrypt(new byte[0], 50))) {
                    this.tertiary = new Range(obj.optJSONObject(StringDecoder2.decodeAndDecrypt(new byte[0], 160)));
                }
                if (obj.has(StringDecoder.decodeAndDecrypt(new byte[0], 233))) {
                    this.fallback = new Range(obj.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 20)));
                }
            }
        }

        public static Range getPrimary(ConfigBlock block) {
            return block.primary;
        }

        public static Range getSecondary(ConfigBlock block) {
            return block.secondary;
        }

        public static Range getTertiary(ConfigBlock block) {
            return block.tertiary;
        }

        public static Range getFallback(ConfigBlock block) {
            return block.fallback;
        }

        public static class Range {
            public int min;
            public int max;

            public Range(JSONObject obj) {
                if (obj != null) {
                    this.min = obj.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 180), 0);
                    this.max = obj.optInt(StringDecoder2.decodeAndDecrypt(new byte[0], 251), 0);
                }
            }

            public static int getMin(Range range) {
                return range.min;
            }

            public static int getMax(Range range) {
                return range.max;
            }
        }
    }
}
