/*
 * Connects a BaseLoginFragment to the views of its inflated layout. The constructor looks up the
 * sign-in button, the username and password fields and the Facebook button as required views, and
 * the guest button as optional. A click on the sign-in button goes to onLoginClick. unbind clears
 * every field and the click listener.
 */
package de.lorletec.ui.auth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

/**
 * Binds the sign-in form of BaseLoginFragment; the guest button may be missing from a layout.
 */
public class BaseLoginFragment_ViewBinding implements Unbinder {
    private BaseLoginFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View viewLogin;

    public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.login, "field 'loginButton' and method 'onLoginClick'");
        target.loginButton = Utils.castView(view, R.id.login, "field 'loginButton'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
        target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", Button.class);
        // This may be null when the layout has no guest button, which is why setFormEnabled checks
        // anon before using it.
        target.anon = Utils.findOptionalViewAsType(source, R.id.anon, "field 'anon'", Button.class);
    }

    @Override
    public void unbind() {
        BaseLoginFragment target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginButton = null;
        target.etUsername = null;
        target.etPassword = null;
        target.facebook = null;
        target.anon = null;

        // Clearing the listener stops the view from holding the fragment through the anonymous
        // click listener.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
