/*
 * A single callback asking the implementer to refresh itself, with no arguments and no result.
 */
package app.ui.listener;

public interface Refreshable {
    void refresh();
}
