package com.vivo.ad.dislike;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.yh.bbjs.vivo.R;

/** The ad's dislike button: a tap opens the list of reasons that its builder describes. */
public class DislikeView extends TextView {

    private DislikeDialogBuilder builder;

    public DislikeView(Context context) {
        super(context);
        setText(R.string.ad_dislike);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder != null) {
                    builder.showDialog();
                }
            }
        });
    }

    /** Takes the ad and listeners of a new builder. */
    public void update(DislikeDialogBuilder builder) {
        this.builder = builder;
    }

    public static class DislikeDialogBuilder {
        private final Context context;
        private final DislikeDialog.Builder dialogBuilder;

        public DislikeDialogBuilder(Context context, AdConfig adModel, String sourceTag) {
            this.context = context;
            this.dialogBuilder = new DislikeDialog.Builder(context).setAdModel(adModel).setSourceTag(sourceTag);
        }

        public DislikeDialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
            dialogBuilder.setShowListener(listener);
            return this;
        }

        public DislikeDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialogBuilder.setDismissListener(listener);
            return this;
        }

        public DislikeView build() {
            DislikeView view = new DislikeView(context);
            view.update(this);
            return view;
        }

        void showDialog() {
            dialogBuilder.showDialog();
        }
    }
}
