// Stand-in for androidx.fragment.app.FragmentActivity (fragment, served only as an AAR): an
// activity whose FragmentManager follows its lifecycle (fragments are created in onCreate, get
// their views and start in onStart, resume after onResume, and go down with pause, stop and
// destroy). A back press pops the fragment back stack first.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {

    private final FragmentManager fragments = new FragmentManager(this, null);
    private boolean fragmentsCreated;

    public FragmentActivity() {
        getOnBackPressedDispatcher().addCallback(fragments.backCallback);
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /**
     * Unlike the library, no fragments are restored from savedInstanceState, so a recreated
     * activity starts with none.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.moveTo(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!fragmentsCreated) {
            fragmentsCreated = true;
            fragments.moveTo(Fragment.VIEW_CREATED);
        }
        fragments.execPendingActions();
        fragments.moveTo(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.moveTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.moveTo(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.moveTo(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.destroy();
    }
}
