/*
 * Callback delivering a menu node together with two result items.
 */
package app.ui.view.widget.menu;

import app.ui.view.widget.model.MenuNode;
import app.ui.view.widget.result.ResultItem;

public interface ResultListener {
    void onResult(MenuNode node, ResultItem item1, ResultItem item2);
}
