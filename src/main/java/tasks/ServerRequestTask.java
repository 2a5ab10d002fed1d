/*
 * Performs one HTTP call with OkHttp and reports it through a RequestCallback in a fixed order.
 * onStart runs on the caller's thread; getHeaders, getRequestBody and onResponse run on a worker
 * thread; then onSuccess or onError runs on the main thread. The worker stores the outcome in
 * failed, errorMessage and responseCode, and onPostExecute reads them to pick the callback.
 */
package tasks;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import network.RequestCallback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request to url, driven by its RequestCallback: a POST of getRequestBody() when it
 * gives one, else a GET; params are added to the query.
 */
public class ServerRequestTask extends BackgroundTask<Void, Void> {

    /**
     * One client is shared by every task, so OkHttp pools connections and threads across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final HashMap<String, String> params;
    private final RequestCallback callback;
    private String errorMessage;
    private int responseCode;
    /**
     * Set on any failure and never cleared, so each instance serves a single execute.
     */
    private boolean failed;

    public ServerRequestTask(Context context, int requestCode, String url,
            @Nullable HashMap<String, String> params, RequestCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            // HttpUrl.get throws IllegalArgumentException on a malformed url; it is caught below
            // as a failure with responseCode left at 0. params are encoded into the query, so
            // {page=2} adds ?page=2.
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    httpUrl.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(httpUrl.build());
            HashMap<String, String> headers = callback.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            RequestBody body = callback.getRequestBody();
            if (body != null) {
                request.post(body);
            }
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                responseCode = response.code();
                // A 404, for example, sets responseCode to 404 and the status text as the message,
                // and onResponse is not called.
                if (!response.isSuccessful()) {
                    failed = true;
                    errorMessage = response.message();
                    return null;
                }
                callback.onResponse(response.body().string());
            }
        } catch (IOException | IllegalArgumentException e) {
            failed = true;
            errorMessage = e.getMessage();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        if (failed) {
            callback.onError(errorMessage, responseCode);
        } else {
            callback.onSuccess();
        }
    }
}
