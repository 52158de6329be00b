/*
 * Declares the sign-in, registration and account-recovery calls as Retrofit methods that return
 * the unwrapped response types directly. Most calls send the user's language in the "x-lang"
 * header and the project as a query parameter. The nested classes are the request bodies, with
 * public snake_case fields and constructors that copy their arguments. The Facebook register and
 * link calls take a raw RequestBody, so their callers build the JSON themselves.
 */
package de.lorletec.core.api.interfaces;

import de.lorletec.api.modelnoproguard.lucy.LoginLucyBody;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.api.responses.EnvelopeApiResponse;
import de.lorletec.core.model.LoginResponse;
import de.lorletec.core.model.user.RetrieveUsernameResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for signing in, registering and account recovery.
 */
public interface AuthApi {
    /**
     * Header name for the language. Every method that takes a lang argument puts it under this
     * name.
     */
    String LANG = "x-lang";
    /**
     * Has no leading slash, so Retrofit resolves each endpoint against the base URL's path rather
     * than its root.
     */
    String PATH_AUTH = "api/auth";

    /**
     * The project goes both in the query and in LoginRequest.project, so callers fill both.
     */
    @POST(PATH_AUTH + "/login")
    BaseApiResponse<LoginResponse> login(@Header(LANG) String lang, @Body LoginRequest request,
                                         @Query("project") String project);

    /**
     * Unlike the other logins, it sends no project query.
     */
    @POST(PATH_AUTH + "/login/admin")
    BaseApiResponse<LoginResponse> loginAdmin(@Header(LANG) String lang, @Body LoginRequest request);

    @POST(PATH_AUTH + "/login/lucy")
    BaseApiResponse<LoginResponse> loginLucy(@Header(LANG) String lang, @Body LoginLucyBody body,
                                             @Query("project") String project);

    /**
     * The Facebook access token and the project travel in FacebookRequest.
     */
    @POST(PATH_AUTH + "/facebook")
    BaseApiResponse<LoginResponse> loginWithFacebook(@Header(LANG) String lang, @Body FacebookRequest request,
                                                     @Query("project") String project);

    /**
     * The body is passed through as is, so its keys are whatever the caller serialized.
     */
    @POST(PATH_AUTH + "/facebook/register")
    BaseApiResponse<LoginResponse> registerWithFacebook(@Header(LANG) String lang, @Body RequestBody body,
                                                        @Query("project") String project);

    /**
     * Sends neither a language header nor a project query, only the caller-built body.
     */
    @POST(PATH_AUTH + "/facebook/link")
    BaseApiResponse<LoginResponse> linkFacebookAccount(@Body RequestBody body);

    @POST(PATH_AUTH + "/register")
    BaseApiResponse<LoginResponse> register(@Header(LANG) String lang, @Body RegisterRequest request,
                                            @Query("project") String project);

    /**
     * Succeeds with no data, so only the response's status matters.
     */
    @POST(PATH_AUTH + "/password/reset")
    BaseApiResponse<Void> resetPassword(@Header(LANG) String lang, @Body ForgottenPasswordRequest request,
                                        @Query("project") String project);

    /**
     * The project and tenant go only in the body, not in the query.
     */
    @POST(PATH_AUTH + "/username/retrieve")
    BaseApiResponse<RetrieveUsernameResponse> retrieveUsername(@Header(LANG) String lang,
                                                               @Body RetrieveUsernameRequest request);

    /**
     * No language header is sent. The old and new password travel in ChangePasswordRequest.
     */
    @POST(PATH_AUTH + "/password/change")
    BaseApiResponse<Void> changePassword(@Body ChangePasswordRequest request);

    /**
     * The envelope=true flag is part of the fixed path, so the result comes back as an
     * EnvelopeApiResponse instead of a BaseApiResponse.
     */
    @GET("api/project/{id}?envelope=true")
    EnvelopeApiResponse<ProjectDataModel> getProjectDataSimple(@Path("id") String projectId);

    /**
     * The tenant is optional, and start_code is sent under that exact key.
     */
    class LoginRequest {
        public String username;
        public String password;
        public String start_code;
        public String project;
        public String tenant;

        /**
         * Delegates with a null tenant, so logins without a tenant need not pass one.
         */
        public LoginRequest(String username, String password, String startCode, String project) {
            this(username, password, startCode, project, null);
        }

        public LoginRequest(String username, String password, String startCode, String project, String tenant) {
            this.username = username;
            this.password = password;
            this.start_code = startCode;
            this.project = project;
            this.tenant = tenant;
        }
    }

    class FacebookRequest {
        public String access_token;
        public String project;

        public FacebookRequest(String accessToken, String project) {
            this.access_token = accessToken;
            this.project = project;
        }
    }

    /**
     * Holds an email next to the token, for a Facebook account that has no email of its own.
     */
    class FacebookRegisterRequest {
        public String access_token;
        public String project;
        public String email;

        public FacebookRegisterRequest(String accessToken, String project, String email) {
            this.access_token = accessToken;
            this.project = project;
            this.email = email;
        }
    }

    class RegisterRequest {
        public String username;
        public String password;
        public String email;
        public String project;

        public RegisterRequest(String username, String password, String email, String project) {
            this.username = username;
            this.password = password;
            this.email = email;
            this.project = project;
        }
    }

    /**
     * The username field takes either a username or an email, as the constructor's parameter name
     * shows.
     */
    class ForgottenPasswordRequest {
        public String username;
        public String project;

        public ForgottenPasswordRequest(String usernameOrEmail, String project) {
            this.username = usernameOrEmail;
            this.project = project;
        }
    }

    /**
     * Looks up a username by email within a project and tenant.
     */
    class RetrieveUsernameRequest {
        public String email;
        public String project;
        public String tenant;

        public RetrieveUsernameRequest(String email, String project, String tenant) {
            this.email = email;
            this.project = project;
            this.tenant = tenant;
        }
    }

    class ChangePasswordRequest {
        public String username;
        public String project;
        public String old_password;
        public String new_password;

        public ChangePasswordRequest(String username, String project, String oldPassword, String newPassword) {
            this.username = username;
            this.project = project;
            this.old_password = oldPassword;
            this.new_password = newPassword;
        }
    }

    /**
     * Pairs a Facebook access token with existing username and password credentials.
     */
    class LinkAccountsRequest {
        public String access_token;
        public String project;
        public String username;
        public String password;

        public LinkAccountsRequest(String accessToken, String project, String username, String password) {
            this.access_token = accessToken;
            this.project = project;
            this.username = username;
            this.password = password;
        }
    }
}
