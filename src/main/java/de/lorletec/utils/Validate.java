/*
 * Static input checks: IBAN checks go through a shared IBANValidator, e-mail uses Android's
 * address pattern, and validatePassword reads a text view and shows a tooltip when the password
 * breaks a rule.
 */
package de.lorletec.utils;

import android.util.Patterns;
import android.widget.TextView;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.common.utils.validator.IBANValidator;
import de.lorletec.common.views.ToolTipPopup;

public class Validate {
	/**
	 * A string has a lowercase letter exactly when uppercasing changes it: "ABC1" stays the same
	 * and gives false, "aBC1" gives true.
	 */
	private static boolean hasLowerCase(String s) {
		return !s.equals(s.toUpperCase());
	}

	private static boolean hasDigit(String s) {
		return s.matches(".*\\d+.*");
	}

	private static boolean containsSpace(String s) {
		return s.contains(" ");
	}

	private static boolean hasUpperCase(String s) {
		return !s.equals(s.toLowerCase());

	}

	public static boolean isValidIban(String iban) {
		return IBANValidator.INSTANCE.isValid(iban);
	}

	public static boolean isValidEmail(String email) {
		return !Strings.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isWellFormedIban(String iban) {
		return IBANValidator.INSTANCE.isWellFormed(iban);
	}

	private static boolean isValidPasswordLength(String s) {
		return !Empty.isEmpty(s) && s.length() >= 8;
	}


	/**
	 * A valid password has no space, at least 8 characters, a digit, an uppercase and a lowercase
	 * letter. For example, "Passwort1" passes, while "passwort1" fails for lack of an uppercase
	 * letter. The offsets position the tooltip relative to the field.
	 */
	public static boolean validatePassword(TextView _etPassword, int offsetX, int offsetY) {
		String password = _etPassword.getText().toString();
		boolean isValid = !containsSpace(password) && isValidPasswordLength(password) && hasDigit(password) &&
				hasUpperCase(password) && hasLowerCase(password);

		if (!isValid)
			ToolTipPopup.show(R.string.invalid_password_format, _etPassword, offsetX, offsetY);

		return isValid;
	}

}
