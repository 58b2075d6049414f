/*
 * Callback saying a result is available for a menu node, without passing the result.
 */
package app.ui.view.widget.menu;

import app.ui.view.widget.model.MenuNode;

public interface ResultFragment {
    void onResultAvailable(MenuNode node);
}
