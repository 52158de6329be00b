// Stand-in for androidx.appcompat.widget.Toolbar (appcompat, served only as an AAR): a horizontal
// bar with a navigation button, a title and a button for each visible item of its menu (the
// item's id is the button's id). No AppCompat theme attributes are read.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

/**
 * This Toolbar extends LinearLayout, unlike the real androidx Toolbar, which extends ViewGroup, so
 * LinearLayout's orientation, gravity and layout params apply to it and to its children here.
 */
public class Toolbar extends LinearLayout {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final ImageButton navButton;
    private final TextView titleView;
    private final LinearLayout menuView;
    private MenuBuilder menu;
    private OnMenuItemClickListener menuItemClickListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        navButton = new ImageButton(context);
        navButton.setBackground(null);
        navButton.setVisibility(GONE);
        addView(navButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setSingleLine(true);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, 0, pad, 0);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        menuView = new LinearLayout(context);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setNavigationIcon(Drawable icon) {
        navButton.setImageDrawable(icon);
        navButton.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navButton.setOnClickListener(listener);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public Menu getMenu() {
        if (menu == null) {
            menu = new MenuBuilder(getContext());
        }
        return menu;
    }

    /** Shows the menu's visible items as buttons again (after the menu changed). */
    public void updateMenuViews() {
        menuView.removeAllViews();
        Menu items = getMenu();
        // Every visible item becomes its own button here, whatever its showAsAction setting, while
        // the real Toolbar moves items that are not shown as actions into an overflow menu.
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            View button;
            if (item.getIcon() != null) {
                ImageButton image = new ImageButton(getContext());
                image.setBackground(null);
                image.setImageDrawable(item.getIcon());
                image.setContentDescription(item.getTitle());
                button = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(item.getTitle());
                int pad = Math.round(12 * getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                button = text;
            }
            button.setId(item.getItemId());
            button.setEnabled(item.isEnabled());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(item);
                    }
                }
            });
            menuView.addView(button);
        }
    }
}
