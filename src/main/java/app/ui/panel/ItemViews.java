/*
 * Five accessors that each return a View, plus the reset method inherited from Resettable.
 */
package app.ui.panel;

import android.view.View;

// Method names are kept because they are implemented by native methods.
public interface ItemViews extends Resettable {
	View O0o0OO0();
	
	View O0o0oo0();
	
	View OooOo0();
	
	View OooooO();
	
	View ooo0o0O0();
}
