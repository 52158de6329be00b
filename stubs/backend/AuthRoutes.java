// Part of the stand-in for the app's REST backend (see BackendServer): sign-in and accounts.
// Users (collection "users": username, email, password, profile, confirmed, facebook_token,
// start_code, admin, tenant) sign in with their password (and login code when they have one),
// a Facebook token linked to them, or as admins; a sign-in answers with a new token.
package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.Auth;
import backend.Req.ApiError;
import backend.Req.Reply;

final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(BackendServer s) {
        // The password must match first. A user with a start_code must also send that same code,
        // or the request fails with 4011. A user without a code signs in on the password alone.
        s.route("POST", "/api/auth/login", Auth.NONE, r -> {
            JsonObject b = r.bodyObject();
            JsonObject user = checkPassword(s, b);
            String code = Store.str(user, "start_code");
            if (code != null && !code.equals(Store.str(b, "start_code"))) {
                throw new ApiError(400, 4011, "The login code is wrong.", "start_code");
            }
            return signIn(s, user);
        });
        // This route checks only the password. It ignores start_code, so a user with a login code
        // can sign in here without it.
        s.route("POST", "/api/auth/login/lucy", Auth.NONE, r -> signIn(s, checkPassword(s, r.bodyObject())));
        // Only users whose admin flag is true get through. A tenant in the body must equal the
        // user's tenant, but leaving tenant out skips that check.
        s.route("POST", "/api/auth/login/admin", Auth.NONE, r -> {
            JsonObject b = r.bodyObject();
            JsonObject user = checkPassword(s, b);
            String tenant = Store.str(b, "tenant");
            if (!user.has("admin") || !user.get("admin").getAsBoolean()
                    || (tenant != null && !tenant.equals(Store.str(user, "tenant")))) {
                throw ApiError.forbidden();
            }
            return signIn(s, user);
        });
        // The user is found by exact match on the stored facebook_token. A token is known here
        // only after register or link has stored it.
        s.route("POST", "/api/auth/facebook", Auth.NONE, r -> {
            String token = r.required(r.bodyObject(), "access_token");
            JsonObject user = s.store.find("users", "facebook_token", token);
            if (user == null) {
                throw new ApiError(404, 4041, "No account is linked to this Facebook account.", null);
            }
            return signIn(s, user);
        });
        s.route("POST", "/api/auth/facebook/register", Auth.NONE, r -> {
            JsonObject b = r.bodyObject();
            String token = r.required(b, "access_token");
            String email = r.required(b, "email");
            if (s.store.find("users", "facebook_token", token) != null) {
                throw new ApiError(409, 4091, "This Facebook account is already registered.", "access_token");
            }
            JsonObject user = createUser(s, r, email.split("@")[0], null, email, Store.str(b, "project"));
            user.addProperty("facebook_token", token);
            return signIn(s, user);
        });
        // The password is checked before the token is linked. other != user compares by reference,
        // so relinking a token to the same user passes only when find and byName return the same
        // object.
        s.route("POST", "/api/auth/facebook/link", Auth.NONE, r -> {
            JsonObject b = r.bodyObject();
            String token = r.required(b, "access_token");
            JsonObject user = checkPassword(s, b);
            JsonObject other = s.store.find("users", "facebook_token", token);
            if (other != null && other != user) {
                throw new ApiError(409, 4091, "This Facebook account is linked to another account.", "access_token");
            }
            user.addProperty("facebook_token", token);
            return signIn(s, user);
        });
        s.route("POST", "/api/auth/register", Auth.NONE, r -> {
            JsonObject b = r.bodyObject();
            String username = r.required(b, "username");
            String password = r.required(b, "password");
            String email = r.required(b, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw ApiError.badRequest("Please enter a valid e-mail address.", "email");
            }
            JsonObject user = createUser(s, r, username, password, email, Store.str(b, "project"));
            // confirmed is always set by createUser. An unconfirmed new account gets the user and
            // profile but no tokens.
            return new Reply(loginResponse(s, user, Store.str(user, "confirmed") != null
                    && user.get("confirmed").getAsBoolean()), "Welcome, " + username + "!");
        });
        // The name may be a username or an e-mail (see byName). The route only stamps
        // password_reset_requested with the current time.
        s.route("POST", "/api/auth/password/reset", Auth.NONE, r -> {
            String name = r.required(r.bodyObject(), "username");
            JsonObject user = byName(s, name);
            if (user == null) {
                throw new ApiError(404, 4042, "There is no account with this username or e-mail address.", "username");
            }
            user.addProperty("password_reset_requested", Store.now());
            return new Reply(null, "We have sent an e-mail with a link to reset your password to "
                    + Store.str(user, "email") + ".");
        });
        // The username is looked up by e-mail only, and it is also returned in data, not just
        // described in the message.
        s.route("POST", "/api/auth/username/retrieve", Auth.NONE, r -> {
            JsonObject user = s.store.find("users", "email", r.required(r.bodyObject(), "email"));
            if (user == null) {
                throw new ApiError(404, 4043, "There is no account with this e-mail address.", "email");
            }
            JsonObject data = new JsonObject();
            data.addProperty("username", Store.str(user, "username"));
            return new Reply(data, "We have sent your username to your e-mail address.");
        });
        // username and old_password are copied into a fresh body so checkPassword can check them.
        // The old password is checked first: a wrong one gives 4010 even if the new one is too
        // short.
        s.route("POST", "/api/auth/password/change", Auth.NONE, r -> {
            JsonObject b = r.bodyObject();
            String newPassword = r.required(b, "new_password");
            JsonObject check = new JsonObject();
            check.addProperty("username", Store.str(b, "username"));
            check.addProperty("password", Store.str(b, "old_password"));
            JsonObject user = checkPassword(s, check);
            // Five characters ("abc12") are rejected, and six are accepted.
            if (newPassword.length() < 6) {
                throw ApiError.badRequest("The new password needs at least 6 characters.", "new_password");
            }
            user.addProperty("password", newPassword);
            return new Reply(null, "Your password has been changed.");
        });
        // A known token, even an expired one, is exchanged for a new one; the old one ends.
        s.route("POST", "/api/auth/refresh", Auth.NONE, r -> {
            // The old token is deleted before a new one is issued. A refresh token therefore works
            // once, and the user is found through the token's user field.
            JsonObject token = s.tokenOf(r);
            if (token == null) {
                throw new ApiError(401, 401, "Please sign in.", null);
            }
            s.store.delete("tokens", token);
            return signIn(s, s.store.get("users", Store.str(token, "user")));
        });
    }

    /**
     * The username is tried before the e-mail. If a name is one user's username and another user's
     * e-mail, it resolves to the username's owner.
     */
    private static JsonObject byName(BackendServer s, String name) {
        JsonObject user = s.store.find("users", "username", name);
        return user != null ? user : s.store.find("users", "email", name);
    }

    /**
     * An unknown name, a missing password and a wrong password all give the same 4010 error on the
     * password field. The password is compared as a plain string.
     */
    private static JsonObject checkPassword(BackendServer s, JsonObject body) {
        String name = Store.str(body, "username");
        String password = Store.str(body, "password");
        JsonObject user = name == null ? null : byName(s, name);
        if (user == null || password == null || !password.equals(Store.str(user, "password"))) {
            throw new ApiError(400, 4010, "The username or password is wrong.", "password");
        }
        return user;
    }

    /**
     * A user without a confirmed field counts as confirmed; only an explicit false is refused with
     * 4031.
     */
    private static Object signIn(BackendServer s, JsonObject user) {
        if (user.has("confirmed") && !user.get("confirmed").getAsBoolean()) {
            throw new ApiError(403, 4031, "Please confirm your e-mail address first.", null);
        }
        return loginResponse(s, user, true);
    }

    /**
     * The LoginResponse: tokens (only for a confirmed account), the account and its profile.
     */
    private static JsonObject loginResponse(BackendServer s, JsonObject user, boolean withToken) {
        JsonObject out = new JsonObject();
        if (withToken) {
            // token and authentication carry the same value, so a client reading either key gets
            // the token.
            JsonObject t = s.issueToken(user);
            out.add("token", t.get("token"));
            out.add("authentication", t.get("token"));
            out.add("refresh_token", t.get("refresh_token"));
        }
        JsonObject u = new JsonObject();
        // Only these fields are copied, so password, facebook_token, start_code, admin and tenant
        // never appear in the answer.
        for (String f : new String[] {"_id", "username", "email", "profile", "confirmed"}) {
            if (user.has(f)) {
                u.add(f, user.get(f));
            }
        }
        // A user without the field is reported as confirmed, which matches how signIn treats it.
        if (!u.has("confirmed")) {
            u.addProperty("confirmed", true);
        }
        out.add("user", u);
        // If the user has no profile or it cannot be found, the answer simply has no profile key.
        JsonObject profile = s.store.get("profiles", Store.str(user, "profile"));
        if (profile != null) {
            // as the profile endpoint gives it, with the studio the app reads (references.poi)
            JsonObject p = profile.deepCopy();
            // This expands the copy, so the stored profile keeps its plain poi reference.
            s.store.expand(p, "poi");
            out.add("profile", p);
        }
        return out;
    }

    /**
     * A new account and its profile; the username and e-mail must be free. New accounts are
     * confirmed unless settings.confirmRegistrations is set.
     */
    private static JsonObject createUser(BackendServer s, Req r, String username, String password,
                                         String email, String project) {
        // The username is checked only against usernames and the e-mail only against e-mails. Both
        // give 4090, and the field tells them apart.
        if (s.store.find("users", "username", username) != null) {
            throw new ApiError(409, 4090, "This username is taken.", "username");
        }
        if (s.store.find("users", "email", email) != null) {
            throw new ApiError(409, 4090, "There is already an account with this e-mail address.", "email");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("username", username);
        if (project != null) {
            profile.addProperty("project", project);
        }
        if (r.header("x-lang") != null) {
            profile.addProperty("language", r.header("x-lang"));
        }
        // The profile is stored first, because the user records the profile's _id, which is read
        // from the profile object after insert.
        s.store.insert("profiles", profile);
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("email", email);
        if (password != null) {
            user.addProperty("password", password);
        }
        user.addProperty("profile", Store.str(profile, "_id"));
        // With settings {"confirmRegistrations": true}, new accounts get confirmed false. They
        // then receive no tokens at registration and are refused at sign-in until confirmed.
        boolean confirm = s.store.settings.has("confirmRegistrations") && s.store.settings.get("confirmRegistrations").getAsBoolean();
        user.addProperty("confirmed", !confirm);
        return s.store.insert("users", user);
    }
}
