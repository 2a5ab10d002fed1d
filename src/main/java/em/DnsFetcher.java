package em;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

import network.RequestCallback;
import tasks.ServerRequestTask;

/** Fetches a config or DNS list URL into a RequestCallback. */
public class DnsFetcher {

    public void fetch(Context context, String url, RequestCallback callback,
            @Nullable HashMap<String, String> params) {
        new ServerRequestTask(context, 0, url, params, callback).execute();
    }
}
