// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat, served only as an AAR): a
// FragmentActivity that can use a Toolbar as its action bar. The toolbar shows the activity's
// title (unless one was set through the action bar), the up arrow, and the options menu
// (onCreateOptionsMenu/onPrepareOptionsMenu, built after onCreate and on invalidateOptionsMenu); a
// tapped item is selected as from the action bar. It uses no AppCompat theme attributes.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar supportActionBar;
    private Toolbar supportToolbar;

    public void setSupportActionBar(Toolbar toolbar) {
        supportToolbar = toolbar;
        if (toolbar == null) {
            supportActionBar = null;
            return;
        }
        supportActionBar = new ActionBar(this, toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
        });
        // Like the real bar, the menu is made once the activity's onCreate has run.
        new Handler(Looper.getMainLooper()).post(this::invalidateOptionsMenu);
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    @Override
    public void invalidateOptionsMenu() {
        if (supportToolbar == null) {
            super.invalidateOptionsMenu();
            return;
        }
        Menu menu = supportToolbar.getMenu();
        menu.clear();
        if (!onCreateOptionsMenu(menu) || !onPrepareOptionsMenu(menu)) {
            menu.clear();
        }
        supportToolbar.updateMenuViews();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (supportToolbar != null && !supportActionBar.titleSet) {
            supportToolbar.setTitle(title);
        }
    }
}
