/*
 * Declares one operation that sets an enabled flag, with a separate save flag.
 */
package app.ui.view.widget.menu;

public interface AppRepository {
    void setEnabled(boolean enabled, boolean save);
}
