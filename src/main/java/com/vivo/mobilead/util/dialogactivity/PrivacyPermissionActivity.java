package com.vivo.mobilead.util.dialogactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;

/** Holds the app-info sheet of a preloaded ad; it closes with the sheet. */
public class PrivacyPermissionActivity extends Activity {

    private static final String EXTRA_AD = "ad";
    private static final String EXTRA_POS_ID = "posId";
    private static final String EXTRA_TAB = "tab";

    public static void start(Context context, AdConfig ad, String posId, int tab) {
        Intent intent = new Intent(context, PrivacyPermissionActivity.class);
        intent.putExtra(EXTRA_AD, ad);
        intent.putExtra(EXTRA_POS_ID, posId);
        intent.putExtra(EXTRA_TAB, tab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        AdConfig ad = (AdConfig) intent.getSerializableExtra(EXTRA_AD);
        if (ad == null) {
            finish();
            return;
        }
        AdDialog dialog = new AdDialog(this, ad, intent.getStringExtra(EXTRA_POS_ID));
        dialog.setListener(new AdDialog.DialogStateListener() {
            @Override
            public void dismiss() {
                finish();
            }

            @Override
            public void onShow() {
            }
        });
        dialog.showTab(intent.getIntExtra(EXTRA_TAB, 0));
    }
}
