/*
 * One no-argument method that ItemViews, PanelLayout and PanelHeader all implement.
 */
package app.ui.panel;

public interface Resettable {
	void oO0ooO0();
}
