package de.lorletec.core.api;

import de.lorletec.api.ApiException;
import de.lorletec.api.responses.BaseApiResponse;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets API interface methods return their body type directly (BaseApiResponse, EnvelopeApiResponse
 * or a plain model): the call runs synchronously on the calling thread, an answer that is not a
 * success throws {@link ApiException} holding the parsed error body, and a network failure throws
 * {@link UncheckedIOException}. Methods returning Call keep Retrofit's own adapter.
 * BaseApiResponse&lt;ResponseBody&gt; carries the raw downloaded body in data.
 */
public final class SyncCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        // Returning null lets Retrofit ask the next factory, so Call, futures and RxJava types
        // keep their own adapters.
        if (raw == Call.class || raw.getName().startsWith("java.util.concurrent")
                || raw.getName().startsWith("io.reactivex")) {
            return null;
        }
        // The error converter is looked up once per method, not once per call.
        Converter<ResponseBody, BaseApiResponse> errorConverter =
                retrofit.responseBodyConverter(BaseApiResponse.class, new Annotation[0]);
        // Only BaseApiResponse<ResponseBody> switches to raw mode. Retrofit then hands over the
        // body as ResponseBody, and adapt wraps it.
        boolean rawBody = raw == BaseApiResponse.class && returnType instanceof ParameterizedType
                && getParameterUpperBound(0, (ParameterizedType) returnType) == ResponseBody.class;
        return new SyncAdapter(rawBody ? ResponseBody.class : returnType, rawBody, errorConverter);
    }

    private static final class SyncAdapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final boolean wrapRawBody;
        private final Converter<ResponseBody, BaseApiResponse> errorConverter;

        SyncAdapter(Type responseType, boolean wrapRawBody, Converter<ResponseBody, BaseApiResponse> errorConverter) {
            this.responseType = responseType;
            this.wrapRawBody = wrapRawBody;
            this.errorConverter = errorConverter;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Object adapt(Call<Object> call) {
            Response<Object> response;
            try {
                // Blocks the calling thread; on Android's main thread this throws
                // NetworkOnMainThreadException.
                response = call.execute();
            } catch (IOException e) {
                // The exception is unchecked because the interface methods declare none.
                throw new UncheckedIOException(e);
            }
            if (!response.isSuccessful()) {
                BaseApiResponse error = null;
                ResponseBody body = response.errorBody();
                if (body != null) {
                    try {
                        error = errorConverter.convert(body);
                    } catch (IOException | RuntimeException ignored) {
                        // not a JSON error body: the exception carries the HTTP status only
                    } finally {
                        // Closed in finally, even when parsing fails, so the connection is
                        // released.
                        body.close();
                    }
                }
                throw new ApiException(response.code(), error);
            }
            // A successful answer without a body (204 or 205) returns null.
            return wrapRawBody ? new BaseApiResponse<>(response.body()) : response.body();
        }
    }
}
