package de.lorletec.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that shows its layout (getLayoutId) with its views bound, and unbinds them when the
 * view goes.
 */
public abstract class BaseUnbinderFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * @return the layout, or 0 for a fragment without a view
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With 0 nothing is inflated or bound, so unbinder stays null and onDestroyView skips it.
        if (getLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding, because a second unbind of the same binding throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
