/*
 * Wires SelectFragment to its inflated layout. The constructor looks up each view, stores it in
 * the fragment's fields and adds debounced click listeners that call the fragment's handlers, and
 * unbind undoes all of it. The text views and logo are optional, anon is found with a plain
 * findViewById and may be missing, and every other button must exist. The View fields here are
 * kept only so unbind can remove the listeners.
 */
package de.lorletec.ui.auth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class SelectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
     */
    private SelectFragment target;

    private View facebookView;

    private View emailView;

    private View registerView;

    private View anonView;

    private View lucyView;

    private View biometryView;

    private View barmerView;

    public SelectFragment_ViewBinding(final SelectFragment target, View source) {
        this.target = target;

        View view;
        // findOptionalViewAsType yields null when the id is missing, so these fields can be null
        // during the fragment's life.
        target.title_bottom1 = Utils.findOptionalViewAsType(source, R.id.title_bottom1, "field 'title_bottom1'", TextView.class);
        target.title_bottom2 = Utils.findOptionalViewAsType(source, R.id.title_bottom2, "field 'title_bottom2'", TextView.class);
        target.termsOfService = Utils.findOptionalViewAsType(source, R.id.terms_of_service, "field 'termsOfService'", TextView.class);
        target.logo = Utils.findOptionalViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        // findRequiredView throws when the id is missing, and its description string names the
        // handler in that error; castView then checks the Button type.
        view = Utils.findRequiredView(source, R.id.facebook, "method 'onFacebookClick'");
        target.facebook = Utils.castView(view, R.id.facebook, "field 'facebook'", Button.class);
        facebookView = view;
        // DebouncingOnClickListener drops further clicks that come in while one is being handled,
        // so a double tap won't call onFacebookClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "method 'onEmailClick'");
        target.email = Utils.castView(view, R.id.email, "field 'email'", Button.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'onRegisterClick'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterClick();
            }
        });
        // Plain findViewById lets anon be missing; castView passes null through and the listener
        // is added only when the view exists, matching @Optional in the fragment.
        view = source.findViewById(R.id.anon);
        target.anon = Utils.castView(view, R.id.anon, "field 'anon'", Button.class);
        if (view != null) {
            anonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onContinueWithoutLoginClick();
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.lucy, "method 'onLucyClick'");
        target.lucy = Utils.castView(view, R.id.lucy, "field 'lucy'", Button.class);
        lucyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLucyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_with_biometry, "method 'onLoginWithBiometryClick'");
        target.login_with_biometry = Utils.castView(view, R.id.login_with_biometry, "field 'login_with_biometry'", Button.class);
        biometryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginWithBiometryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_with_barmer, "method 'onBarmerClick'");
        target.login_with_barmer = Utils.castView(view, R.id.login_with_barmer, "field 'login_with_barmer'", Button.class);
        barmerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarmerClick();
            }
        });
    }

    /**
     * Clearing target first makes any later call throw; nulling the fragment's fields is what its
     * null checks rely on after unbind.
     */
    @Override
    public void unbind() {
        SelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bottom1 = null;
        target.title_bottom2 = null;
        target.termsOfService = null;
        target.logo = null;
        target.facebook = null;
        target.email = null;
        target.register = null;
        target.anon = null;
        target.lucy = null;
        target.login_with_biometry = null;
        target.login_with_barmer = null;

        facebookView.setOnClickListener(null);
        facebookView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        // anonView stays null when the layout had no anon view, so it alone is checked before its
        // listener is removed.
        if (anonView != null) {
            anonView.setOnClickListener(null);
            anonView = null;
        }
        lucyView.setOnClickListener(null);
        lucyView = null;
        biometryView.setOnClickListener(null);
        biometryView = null;
        barmerView.setOnClickListener(null);
        barmerView = null;
    }
}
