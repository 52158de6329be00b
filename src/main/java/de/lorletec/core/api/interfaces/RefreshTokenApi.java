package de.lorletec.core.api.interfaces;

import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.core.model.LoginResponse;

import retrofit2.http.POST;

/**
 * Exchanges the current (possibly expired) token for a new one.
 */
public interface RefreshTokenApi {

    /**
     * Takes no arguments, so the token being exchanged is not passed through this method.
     */
    @POST("api/auth/refresh")
    BaseApiResponse<LoginResponse> refreshToken();
}
