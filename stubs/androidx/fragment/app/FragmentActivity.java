/*
 * Stand-in for androidx.fragment's FragmentActivity, which Maven Central serves only as an AAR.
 * The project's activities use nothing of it beyond what android.app.Activity gives.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
