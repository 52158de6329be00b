/*
 * Connects LoginFragment's fields and click handlers to the views of an inflated layout, and
 * undoes that on unbind. The base class binding runs first. logo, the biometry button, login_code
 * and or_text must exist, while the terms view and both branding text views may be missing. The
 * anon view gets a listener only when it is present. Click listeners are debouncing ones that
 * forward to the fragment's handler methods.
 */
package de.lorletec.ui.auth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

/**
 * target holds the fragment until unbind; null afterwards marks the binding as cleared.
 */
public class LoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding { private LoginFragment target;
    private View viewLoginWithBiometry;
    private View viewAnon;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        super(target, source);
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.fragment_register_logo, "field 'logo'", ImageView.class);
        target.termsOfService = Utils.findOptionalViewAsType(source, R.id.fragment_register_terms_of_service, "field 'termsOfService'", TextView.class);
        target.title_bottom1 = Utils.findOptionalViewAsType(source, R.id.title_bottom1, "field 'title_bottom1'", TextView.class);
        target.title_bottom2 = Utils.findOptionalViewAsType(source, R.id.title_bottom2, "field 'title_bottom2'", TextView.class);
        // One view serves as both field and click source, so it is also kept in
        // viewLoginWithBiometry for removing the listener later.
        View view = Utils.findRequiredView(source, R.id.login_with_biometry, "field 'login_with_biometry' and method 'onLoginWithBiometryClick'");
        target.login_with_biometry = Utils.castView(view, R.id.login_with_biometry, "field 'login_with_biometry'", Button.class);
        viewLoginWithBiometry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginWithBiometryClick();
            }
        });
        target.login_code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'login_code'", EditText.class);
        target.or_text = Utils.findRequiredViewAsType(source, R.id.or_text, "field 'or_text'", TextView.class);
        // A plain lookup rather than a required one: a null result skips the listener, matching
        // the @Optional handler in the fragment.
        view = source.findViewById(R.id.anon);
        if (view != null) {
            viewAnon = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onContinueWithoutLoginClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.termsOfService = null;
        target.title_bottom1 = null;
        target.title_bottom2 = null;
        target.login_with_biometry = null;
        target.login_code = null;
        target.or_text = null;

        viewLoginWithBiometry.setOnClickListener(null);
        viewLoginWithBiometry = null;

        // viewAnon stays null when the layout had no anon view, so there is no listener to remove.
        if (viewAnon != null) {
            viewAnon.setOnClickListener(null);
            viewAnon = null;
        }

        // The superclass bindings are cleared after this class's own.
        super.unbind();
    }
}
