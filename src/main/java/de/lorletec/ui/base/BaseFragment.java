package de.lorletec.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.lorletec.dagger.AndroidInjectionSupport;

/**
 * A fragment that is injected when attached, shows its layout (getLayoutResource) with its views
 * bound, and styles them in initViews once the view exists.
 */
public abstract class BaseFragment extends BaseUnbinderFragment {

    protected abstract int getLayoutResource();

    /**
     * Styles the bound views; called once the view is created.
     */
    protected void initViews() {
    }

    @Override
    protected final int getLayoutId() {
        return getLayoutResource();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injected after super.onAttach, so injected fields are not yet set during it.
        AndroidInjectionSupport.injectFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
