package de.lorletec.common.utils.validator;

import java.math.BigInteger;

/**
 * Checks IBANs: their form (a country code, two check digits and up to 30 letters or digits) and
 * their check digits (ISO 13616: the number mod 97 is 1).
 */
public final class IBANValidator {

    public static final IBANValidator INSTANCE = new IBANValidator();

    private static final BigInteger NINETY_SEVEN = BigInteger.valueOf(97);

    private IBANValidator() {
    }

    private static String normalize(String iban) {
        // null becomes "", which fails the form check, so null is never valid.
        return iban == null ? "" : iban.replace(" ", "").toUpperCase();
    }

    public boolean isWellFormed(String iban) {
        return normalize(iban).matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}");
    }

    public boolean isValid(String iban) {
        if (!isWellFormed(iban)) {
            return false;
        }
        String s = normalize(iban);
        // The country code and check digits move to the end. Each letter then becomes two digits
        // (A=10 … Z=35), e.g. "DE89…" ends in "131489".
        String rearranged = s.substring(4) + s.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : rearranged.toCharArray()) {
            digits.append(Character.getNumericValue(c));
        }
        // BigInteger, because up to 34 characters give a number far longer than a long can hold.
        return new BigInteger(digits.toString()).mod(NINETY_SEVEN).intValue() == 1;
    }
}
