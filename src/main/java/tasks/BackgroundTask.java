package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread; onPreExecute runs first on the caller's thread and
 * onPostExecute afterwards on the main thread, with doInBackground's result.
 */
public abstract class BackgroundTask<Params, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            main.post(() -> onPostExecute(result));
        });
    }
}
