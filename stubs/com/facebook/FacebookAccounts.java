// Stand-in for the Facebook sign-in service (Facebook SDK, com.facebook:facebook-login): the
// account a sign-in answers with. A sign-in service is not rebuilt: this one answers for the
// account it is given, in the System property "facebook.account" as JSON
// ({"access_token": ..., "id": ..., "name": ..., "email": ...}); with none, the user cancels.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookAccounts {

    private FacebookAccounts() {
    }

    /** The account given, or null when none is. */
    public static JSONObject current() {
        String account = System.getProperty("facebook.account");
        if (account == null || account.trim().isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(account);
        } catch (JSONException e) {
            throw new FacebookException("facebook.account is no JSON object: " + e.getMessage());
        }
    }

    /** The given account whose access token this is, or null. */
    static JSONObject forToken(String token) {
        JSONObject account = current();
        return account != null && account.optString("access_token").equals(token) ? account : null;
    }
}
