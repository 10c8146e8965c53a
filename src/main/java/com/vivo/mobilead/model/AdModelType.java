package com.vivo.mobilead.model;

import com.vivo.mobilead.model.click.ClickType;

/** Ad model constants. */
public class AdModelType {
    public static final int CLICK = ClickType.CLICK;
    public static final int AD_END_CARD = ClickType.CLICK;

    public static class ClickConfig {
        public static int value = ClickType.CLICK;
        public static int clickType = ClickType.CLICK;
        public static int clickSource = ClickType.CLICK;
        public static final int DEFAULT_VALUE = ClickType.CLICK;
        public static final int SLIDE_VALUE = ClickType.SLIDE;
    }

    /** The events an ad's report names. */
    public static class ReportAction {
        public static final int SHOW = 1;
        public static final int CLICK = 2;
        public static final int EXPOSURE = 3;
        public static final int VIDEO = 4;
        public static final int VIDEO_START = 4;
        public static final int VIDEO_COMPLETE = 5;
    }

    /** How an ad is served: attached ads take the phone's ids into their monitoring addresses. */
    public enum AdModel {
        ATTACHED,
        ATTACHED_ALT
    }

    /** Where on a card a click was made. */
    public static class ClickArea {
        public static final int CARD = ClickType.CLICK;
    }
}
