/*
 * Combines the bind, result-available and result callbacks with setters that change offset, size
 * and visibility for menu groups and menu items.
 */
package app.ui.view.widget.menu;

import app.ui.view.widget.model.MenuItem;
import app.ui.view.widget.model.MenuGroup;

public interface MenuView extends BackgroundHelper, ResultFragment, ResultListener {
    void setGroupOffset(MenuGroup menuGroup, int x, int y);

    void setGroupSize(MenuGroup menuGroup, int width, int height);

    void setGroupVisible(MenuGroup menuGroup, boolean visible);

    void setItemOffset(MenuItem menuItem, int x, int y);

    void setItemSize(MenuItem menuItem, int width, int height);

    void setItemVisible(MenuItem menuItem, boolean visible);

    /**
     * Applies highlight, alpha, position and color together, unlike the single-property setters
     * above; updateItem takes the same arguments for items.
     */
    void updateGroup(MenuGroup menuGroup, boolean highlighted, float alpha, int x, int y, int color);

    void updateItem(MenuItem menuItem, boolean highlighted, float alpha, int x, int y, int color);
}
