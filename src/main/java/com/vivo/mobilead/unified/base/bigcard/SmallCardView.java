package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.popup.BaseCardView;

import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.O0o0OO0_2;
import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.oO0ooO0;

public class SmallCardView extends BaseCardView implements S4View {

    private String mainTag;
    private String subTag;
    private String extraTag;
    public SmallCardView(Context context) {
        super(context);
        mainTag = O0o0OO0_2.oO0ooO0(new byte[]{8}, 57);
        subTag = O0o0OO0_2.oO0ooO0(new byte[]{-107}, 167);
        extraTag = oO0ooO0.oO0ooO0(new byte[]{}, 71);
    }

}
