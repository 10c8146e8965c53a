package com.ss.android.downloadlib.addownload.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yh.bbjs.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectOperationDialogTest {

    private final List<String> calls = new ArrayList<>();

    private SelectOperationDialog open(Activity activity, String deleteText) {
        SelectOperationDialog dialog = new SelectOperationDialog.Builder(activity)
                .setMessage("Download finished")
                .setConfirmText("Install")
                .setCancelText("Later")
                .setDeleteText(deleteText)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        calls.add("confirm");
                    }

                    @Override
                    public void onCancel() {
                        calls.add("cancel");
                    }
                })
                .setListener(new DeleteListener() {
                    @Override
                    public void delete() {
                        calls.add("delete");
                    }
                })
                .build();
        dialog.show();
        return dialog;
    }

    @Test
    public void eachChoiceCallsBackAndFinishesTheHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectOperationDialog dialog = open(host, null);
        assertEquals("Download finished", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        assertEquals("Install", ((TextView) dialog.findViewById(R.id.confirm_tv)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.delete_tv).getVisibility());
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        open(second, "Delete").findViewById(R.id.delete_tv).performClick();
        open(Robolectric.buildActivity(Activity.class).setup().get(), null)
                .findViewById(R.id.cancel_tv).performClick();
        assertTrue(second.isFinishing());
        assertEquals("[confirm, delete, cancel]", calls.toString());
    }
}
