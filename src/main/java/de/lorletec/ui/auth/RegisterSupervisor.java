package de.lorletec.ui.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.fitmitlisa.R;
import de.lorletec.core.jobs.auth.LoginJob;
import de.lorletec.ui.auth.fragment.BaseLoginFragment;
import de.lorletec.ui.auth.fragment.LoginFragment;
import de.lorletec.ui.base.BaseJobFragment;

/**
 * Leads the sign-in screens: opens the sign-in form from the choice and starts the sign-in jobs
 * under the screen's event id.
 */
public final class RegisterSupervisor {

    /**
     * Only static helpers, never instantiated.
     */
    private RegisterSupervisor() {
    }

    /**
     * Signs in with the credentials (and the login code, when given) through {@link LoginJob};
     * the result comes back as an OnAuthenticationEvent with the event id.
     */
    public static void loginFromFragment(BaseJobFragment fragment, String username, String password, String code, String eventId) {
        // Both the form and the sign-in screen filter results by eventId. A different id would
        // leave the result unhandled.
        fragment.jobManager.addJobInBackground(LoginJob.newParams(eventId)
                .setUsername(username)
                .setPassword(password)
                .setSecondFactor(code)
                .createJob());
    }

    /**
     * Opens the sign-in form over the choice; back returns to it.
     *
     * @param mode 0 for e-mail and password, 1 for a sign-in with a login code
     */
    public static void showLoginFragmentFromFragment(Fragment fragment, int mode, String eventId) {
        // Passed as arguments, so the mode and the event id survive the fragment's recreation.
        Bundle args = new Bundle();
        args.putInt(BaseLoginFragment.ARG_MODE, mode);
        args.putString(BaseLoginFragment.ARG_EVENT_ID, eventId);
        LoginFragment login = new LoginFragment();
        login.setArguments(args);
        // The choice is replaced and the transaction goes on the back stack, so back pops the form
        // and shows the choice again.
        fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.register_content, login)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The registration screen is not part of this build (its button stays hidden).
     */
    public static void showRegisterFragmentFromFragment(Fragment fragment, String eventId, boolean fromSelection) {
    }
}
