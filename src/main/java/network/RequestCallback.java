package network;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

/** What a ServerRequestTask asks of its caller and tells it, in the order the request runs. */
public interface RequestCallback {

    /** On the main thread, before the request is sent. */
    void onStart();

    @Nullable
    HashMap<String, String> getHeaders();

    /** The body to POST; null sends a GET. */
    @Nullable
    RequestBody getRequestBody();

    /** On the worker thread, with the body of a successful response. */
    void onResponse(@Nullable String responseBody);

    void onStream(@Nullable InputStream responseBody);

    /** On the main thread, after onResponse. */
    void onSuccess();

    /** On the main thread, when the request fails or the server answers with an error status. */
    void onError(@Nullable String errorMessage, int responseCode);
}
