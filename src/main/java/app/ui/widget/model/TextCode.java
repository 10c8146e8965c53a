package app.ui.widget.model;

import android.support.util.xgtgU8lt;

public class TextCode {
    static {
        xgtgU8lt.classes3Init0(156);
    }

    public String text;
    public int code;


    public TextCode(String text, int code) {
this.text = text;
        this.code = code;
    }

    @Override
    public native String toString();

}
