package app.style;

import android.app.Dialog;
import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
 public final Dialog dialog;

 static {
  PFm5Lgp2X8.classes3Init0(174);
 }

 /**
  * The helper argument is not stored; only the dialog is kept on the instance.
  */
 public DialogDismissListener(PayHelper helper, Dialog dialog) {
  this.dialog = dialog;
 }

 @Override
 native public void onClick(View view);
}
