package app.style;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

/**
 * Carries only the helper; onClick is native and receives the clicked view.
 */
public class CancelClickListener implements View.OnClickListener {
 public final PayHelper helper;

 static {
  PFm5Lgp2X8.classes3Init0(44);
 }

 public CancelClickListener(PayHelper helper) {
  this.helper = helper;
 }

 @Override
 native public void onClick(View view);
}
