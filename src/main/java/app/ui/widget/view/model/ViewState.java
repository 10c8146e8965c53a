package app.ui.widget.view.model;

/**
 * The state of a view handed to the host through HostBridge.updateView.
 */
public class ViewState {
}
