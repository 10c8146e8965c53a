/*
 * Exposes an int and a RecyclerView; neither method uses the type parameter T.
 */
package app.ui.panel;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerSource<T> {
	int oOOooO0();
	
	RecyclerView o0ooO();
}
