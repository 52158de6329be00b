// Stand-in for androidx.appcompat.app.ActionBar (appcompat, served only as an AAR): the support
// action bar of an AppCompatActivity, here a thin wrapper around the Toolbar given to
// setSupportActionBar. The up arrow selects the android.R.id.home item, as the real bar does; a
// title set here stays when the activity's title changes, as with the real bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.android.internal.view.menu.ActionMenuItem;

public class ActionBar {

    private final Activity activity;
    private final Toolbar toolbar;
    boolean titleSet;

    ActionBar(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (!showHomeAsUp) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
            return;
        }
        // The framework theme's up arrow (no AppCompat theme attributes).
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable upArrow = a.getDrawable(0);
        a.recycle();
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                        new ActionMenuItem(activity, 0, android.R.id.home, 0, 0, activity.getTitle()));
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleSet = true;
        toolbar.setTitle(title);
    }

    public void setTitle(int resId) {
        titleSet = true;
        toolbar.setTitle(resId);
    }
}
