package app.ui.widget.model;

import android.support.util.xgtgU8lt;

/**
 * 由 {@link Builder} 构建的设置对象
 */
public class Settings2 {
    public String label;

    static {
        xgtgU8lt.classes3Init0(591);
    }

    public int timeout = -1;
    public String key;
    public boolean enabled = false;

    public String name;

 public native void O0o0oo0(String name);

    public native int OooOo0();

    public native void OooooO(String key);
    public native String O0o0OO0();
    public native String oO0ooO0();
    public native String ooo0o0O0();
    public native boolean o0ooO();

 public Settings2(Builder builder) {
        this.timeout = Builder.getTimeout(builder);
        this.key = Builder.getKey(builder);
        this.enabled = Builder.isEnabled(builder);
        this.name = Builder.getName(builder);
        this.label = Builder.getLabel(builder);
    }

    @Override
    public native String toString();

    public static class Builder {
        public String label;
        public int timeout = -1;
        public boolean enabled = false;

        public String name;

        public String key;

        static {
            xgtgU8lt.classes3Init0(404);
        }

        public native Builder OoOO(int timeout);

        public native Builder OooooO(boolean enabled);

        public native Builder OO0o0OO(String name);

        public native Builder oOOooO0(String key);

        public native Settings2 ooo0o0O0();

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static String getKey(Builder builder) {
            return builder.key;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getName(Builder builder) {

            return builder.name;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }




    }
}
