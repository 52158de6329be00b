package de.lorletec.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token (header x-access-token, unless the call sets its own) and the
 * country project (query parameter project, unless the call gives one) to every request. A call
 * marked with the header "KEEP_PROJECT: 1" keeps its own project scope: no project is added.
 */
public class AuthorizeRequestInterceptor implements Interceptor {

    public static final String HEADER_TOKEN = "x-access-token";
    public static final String HEADER_KEEP_PROJECT = "KEEP_PROJECT";
    public static final String PARAM_PROJECT = "project";

    /**
     * volatile so values set on one thread are seen by OkHttp's threads without locking.
     */
    private volatile String token;
    public volatile String countryProject;

    public AuthorizeRequestInterceptor(String token, String countryProject) {
        this.token = token;
        this.countryProject = countryProject;
    }

    public void setAuth(String token, String countryProject) {
        this.token = token;
        this.countryProject = countryProject;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCountryProject(String countryProject) {
        this.countryProject = countryProject;
    }

    /**
     * Afterwards requests go out with neither token nor project.
     */
    public void clear() {
        token = null;
        countryProject = null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // Read once into a local so the check and the header see the same value while setAuth may
        // run.
        String t = token;
        if (t != null && !t.isEmpty() && request.header(HEADER_TOKEN) == null) {
            builder.header(HEADER_TOKEN, t);
        }

        boolean keepProject = "1".equals(request.header(HEADER_KEEP_PROJECT));
        // The marker header is removed so it never reaches the server.
        builder.removeHeader(HEADER_KEEP_PROJECT);

        String cp = countryProject;
        HttpUrl url = request.url();
        // A project parameter the call already has wins; no second one is added.
        if (!keepProject && cp != null && !cp.isEmpty() && url.queryParameter(PARAM_PROJECT) == null) {
            builder.url(url.newBuilder().addQueryParameter(PARAM_PROJECT, cp).build());
        }
        return chain.proceed(builder.build());
    }
}
