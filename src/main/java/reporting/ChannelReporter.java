/*
 * Offers a report dialog for a channel that does not play. On confirm, it POSTs the channel and
 * account details as a multipart form to the report URL from the remote config. report opens the
 * dialog, and only the dialog's confirm path reaches send. send hands a one-off RequestCallback to
 * a ServerRequestTask, which ends with a toast on the main thread for success or for failure.
 */
package reporting;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.io.InputStream;
import java.util.HashMap;

import app.dialogs.CustomDialogs;
import app.dialogs.DialogCallbacks;
import network.RequestCallback;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import tasks.ServerRequestTask;

/** Channel problem reports: the report dialog, and the report sent to the remote config's report URL. */
public class ChannelReporter {

    /** Whether the remote config turns channel reporting on. */
    public static boolean isEnabled() {
        // True only when a remote config is loaded and its channel_reporting value reads "true" in
        // any letter case.
        return UtilMethods.isReportingAllowed(MyApplication.getRemoteConfig());
    }

    /** Asks what to do about a channel that does not play; "report" sends it to the report URL. */
    public void report(LiveChannelModel channel, ConnectionInfoModel connection, Context context) {
        // The dialog's cancel comes back here and does nothing. As the dialog tests show, its
        // clear-cache and restart buttons act without telling this listener.
        CustomDialogs.showChannelReportDialog(context, new DialogCallbacks.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                send(channel, connection, context);
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
    }

    private void send(LiveChannelModel channel, ConnectionInfoModel connection, Context context) {
        String url = MyApplication.getRemoteConfig().getChannel_report_url();
        // No query params are passed, so the request goes to the URL exactly as the config gives
        // it.
        new ServerRequestTask(context, 11111, url, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public HashMap<String, String> getHeaders() {
                return null;
            }

            @Override
            public RequestBody getRequestBody() {
                // A non-null body makes ServerRequestTask send a POST. The task asks for this body
                // on its worker thread, just before the call.
                return new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("user", connection.getUsername())
                        .addFormDataPart("url", connection.getDomain_url())
                        .addFormDataPart("stream_type", channel.getStream_type())
                        .addFormDataPart("stream_id", channel.getStream_id())
                        .addFormDataPart("name", channel.getName())
                        .build();
            }

            @Override
            public void onResponse(@Nullable String responseBody) {
            }

            @Override
            public void onStream(@Nullable InputStream responseBody) {
            }

            @Override
            public void onSuccess() {
                Toast.makeText(context, R.string.str_report_sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(@Nullable String errorMessage, int responseCode) {
                Toast.makeText(context, R.string.str_error_unknown, Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }
}
