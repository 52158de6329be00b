package de.lorletec.ui.auth;

/**
 * The app's sign-in screen (see {@link BaseRegisterActivity}).
 */
public class RegisterActivity extends BaseRegisterActivity {
}
