package app.ui.widget.model;

import android.support.util.xgtgU8lt;

/**
 * 由 {@link Builder} 构建的数据对象
 */
public class DataBundle {
    public String title;

    static {
        xgtgU8lt.classes3Init0(15);
    }

    public String message;

    public native String oO0ooO0();

    public native String O0o0OO0();


    public DataBundle(Builder builder) {
        this.title = Builder.getTitle(builder);
        this.message = Builder.getMessage(builder);
    }

    @Override
    public native String toString();

    /**
     * 构建类，用于构建 DataBundle 对象，它提供了一种方便的方式来创建具有特定属性值
     * 的 DataBundle 对象。
     */
    public static class Builder {
        public String title;
        public String message;

        static {
            xgtgU8lt.classes3Init0(411);
        }

        public native Builder OooOo0(String title);

        public native Builder o0ooO(String message);
        public native DataBundle ooo0o0O0() ;

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

    }
}
