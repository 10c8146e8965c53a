package com.vivo.mobilead.model.click;

/** How a click was made (the trigger handed to AdClickInfo.create). */
public class ClickType {
    public static final int CLICK = 1;
    public static final int SLIDE = 2;
}
