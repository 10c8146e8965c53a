package app.style;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

/**
 * Holds no fields, so every instance is built the same way.
 */
public class OkClickListener implements View.OnClickListener {
 static {
  PFm5Lgp2X8.classes3Init0(187);
 }

 @Override
 native public void onClick(View view);
}
