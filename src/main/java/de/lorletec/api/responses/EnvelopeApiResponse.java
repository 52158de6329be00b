package de.lorletec.api.responses;

/**
 * The answer of an envelope=true request: the payload in response.
 */
public class EnvelopeApiResponse<T> {

    /**
     * The payload sits under response, not under data as in BaseApiResponse.
     */
    public T response;
}
