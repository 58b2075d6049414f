/*
 * Single callback that hands implementers a menu node to bind.
 */
package app.ui.view.widget.menu;

import app.ui.view.widget.model.MenuNode;

public interface BackgroundHelper {
    void onBind(MenuNode node);
}
