package de.lorletec.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A popup menu at a view whose items show an icon before their title.
 */
public class PopupMenuWithIcons {

    private final PopupMenu menu;

    public PopupMenuWithIcons(Context context, View anchor) {
        menu = new PopupMenu(context, anchor);
        // Without this, PopupMenu shows no item icons. This call needs API 29.
        menu.setForceShowIcon(true);
    }

    public void addItem(int id, String title, int iconRes) {
        // The order is the current item count, so items appear in the order they were added.
        menu.getMenu().add(0, id, menu.getMenu().size(), title).setIcon(iconRes);
    }

    public void setOnItemClickListener(PopupMenu.OnMenuItemClickListener listener) {
        menu.setOnMenuItemClickListener(listener);
    }

    public void show() {
        menu.show();
    }
}
