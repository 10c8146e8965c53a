package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.popup.BaseCardView;

import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.O0o0OO0_2;
import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.oO0ooO0;

public class BigCardView extends BaseCardView implements View.OnClickListener, S2View {

    private String mainTag;
    private String subTag;
    private String extraTag;
    public BigCardView(Context context) {
        super(context);
        mainTag = oO0ooO0.oO0ooO0(new byte[]{}, 89);
        subTag = O0o0OO0_2.oO0ooO0(new byte[]{-14}, 198);
        extraTag = O0o0OO0_2.oO0ooO0(new byte[]{91}, 110);
    }

}
