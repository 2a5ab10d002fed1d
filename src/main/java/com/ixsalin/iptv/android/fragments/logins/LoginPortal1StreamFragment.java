/*
 * Adds a portal playlist. A form is validated, and the friendly name is checked against stored
 * connections on a background task. The URL is then normalised, given the auth path and resolved
 * through redirects, and the username and password are posted to it as a multipart form. A token
 * whose expiry lies in the future causes a connection row and a user-info row to be written to the
 * local database. If an online user is known, the playlist is also registered on a remote list
 * before the activity switches to the playlist screen. startLogin fills the shared fields
 * portalUrl, playlistName, username, password, expireDate and oneStreamToken; loginCallback,
 * saveConnection and onlineAddCallback then read them, so the request must run after they are set.
 * A separate refresh button re-fetches the remote config and replaces its DNS list.
 */
package com.ixsalin.iptv.android.fragments.logins;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ap.AppLogger;
import ap.EventTracker;

import network.RequestCallback;

import com.brstore.purple16.R;
import com.google.gson.Gson;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.PlaylistLoginActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.DnsModel;
import com.ixsalin.iptv.android.models.OnlineUserModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import tasks.BackgroundTask;
import tasks.ServerRequestTask;

import em.DnsFetcher;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import androidx.annotation.Nullable;

/**
 * One listener serves the login and show-playlist buttons; the remember rows and the DNS refresh
 * button get their own lambdas.
 */
public class LoginPortal1StreamFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String TAG = "LoginPortalFragment";
    public String argParam1;
    public String argParam2;

    public EditText nameInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText urlInput;
    public TextView loginButton, showPlaylistButton;
    public LinearLayout defaultProfileLayout, rememberLayout;
    public LinearLayout topScrollLayout;
    public TextView rememberText, headerTitle;
    public ProgressBar progressBar;
    public PlaylistLoginActivity activity;
    public OnlineUserModel onlineUser;
    /**
     * Filled by startLogin just before the auth request; the three EPG settings are fixed values
     * written into the saved connection.
     */
    public String portalUrl, playlistName, username, password, epgMode, epgOffset, groupChannelNumbering;
    /**
     * Expiry in seconds since the epoch, -1 until an auth response is parsed.
     */
    public long expireDate;
    public RemoteConfigModel remoteConfig;
    /**
     * Empty until an auth response yields a non-empty token; it is then stored with the
     * connection.
     */
    public String oneStreamToken = "";
    public boolean loading = false;
    public AppLogger eventLogger;

    public static LoginPortal1StreamFragment newInstance(String param1, String param2) {
        LoginPortal1StreamFragment fragment = new LoginPortal1StreamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean sAutoLoginEnabled = false;

    /**
     * Defaults match the values startLogin rewrites. remoteConfig read here is read again in
     * bindViews.
     */
    public LoginPortal1StreamFragment() {
        remoteConfig = MyApplication.getRemoteConfig();
        epgMode = "Normal";
        epgOffset = "0";
        groupChannelNumbering = "Yes";
        expireDate = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventLogger = AppLogger.Companion.getInstance();
        // The cast requires the host to be a PlaylistLoginActivity; any other host throws
        // ClassCastException here.
        activity = (PlaylistLoginActivity) getActivity();
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before setupDnsRefresh and before any click, because the handlers use
        // the fields it assigns. loadOnlineUser fills onlineUser, which loginCallback.onSuccess
        // checks later.
        View view = inflater.inflate(R.layout.fragment_login_portal_fragment, container, false);
        bindViews(view);
        loadOnlineUser();
        setupDnsRefresh(view);
        EventTracker.getInstance().sendEvent("LOGIN ", "Login With One stream Portal");
        return view;
    }

    /**
     * Re-reads the remote config, so a config loaded after construction decides whether the
     * remember option is shown.
     */
    public final void bindViews(View view) {
        remoteConfig = MyApplication.getRemoteConfig();
        nameInput = view.findViewById(R.id.et_xstream_name);
        usernameInput = view.findViewById(R.id.et_xstream_username);
        passwordInput = view.findViewById(R.id.et_xstream_password);
        urlInput = view.findViewById(R.id.et_xstream_url);
        loginButton = view.findViewById(R.id.btn_xstream_login);
        showPlaylistButton = view.findViewById(R.id.btn_xstream_show_playlist);
        progressBar = view.findViewById(R.id.progress_xstream);
        defaultProfileLayout = view.findViewById(R.id.ll_default_profile_selection);
        rememberLayout = view.findViewById(R.id.sf_linear);
        topScrollLayout = view.findViewById(R.id.ll_top_scroll);
        rememberText = view.findViewById(R.id.txt_remember);
        headerTitle = view.findViewById(R.id.txt_header_title);
        headerTitle.setText("One Stream API");
        loginButton.setOnClickListener(this);
        showPlaylistButton.setOnClickListener(this);
        // The remember row is shown and clickable only when the config flag is on. saveConnection
        // and loginCallback test the same flag, so a hidden row cannot make a profile the default.
        if (isMultiProfileAutoLogin(remoteConfig)) {
            defaultProfileLayout.setVisibility(View.VISIBLE);
            rememberText.setOnClickListener(this::toggleRemember);
            rememberLayout.setOnClickListener(this::toggleRememberLayout);
        } else {
            defaultProfileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe and case-insensitive: "TRUE" or "true" enables the option, while null, "yes" or
     * "1" do not.
     */
    public static boolean isMultiProfileAutoLogin(RemoteConfigModel remoteConfig) {
        return remoteConfig != null
                && remoteConfig.getMulti_profile_auto_login() != null
                && remoteConfig.getMulti_profile_auto_login().equalsIgnoreCase("true");

    }

    /**
     * Both remember listeners flip the selected state of rememberLayout, which serves as the
     * remember flag read at login.
     */
    private void toggleRemember(View unused) {
        rememberLayout.setSelected(!rememberLayout.isSelected());
    }

    private void toggleRememberLayout(View unused) {
        rememberLayout.setSelected(!rememberLayout.isSelected());
    }

    public final void loadOnlineUser() {
        onlineUser = MyApplication.getInstance().getPrefManager().getOnlineUser();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View view) {
        // Validation runs first. The duplicate-name check then decides whether startLogin runs at
        // all.
        switch (view.getId()) {
            case R.id.btn_xstream_login:
                if (validateInputs()) {
                    EventTracker.logEvent("Login With OneStream Portal", requireActivity());
                    checkDuplicatePlaylist();
                }
                break;
            case R.id.btn_xstream_show_playlist:
                goToPlaylists();
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void checkDuplicatePlaylist() {
        // The database read happens off the UI thread. The comparison happens in onPostExecute
        // because it reads nameInput.
        new BackgroundTask<Void, Void>() {
            List<ConnectionInfoModel> connections;
            ArrayList<String> friendlyNames;

            @Override
            public Void doInBackground(Void... voids) {
                connections = DatabaseHelper.getInstance(activity).getConnections();

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // startLogin is reached in three ways: no stored connections, no collected names,
                // or no name match.
                if (connections != null && !connections.isEmpty()) {
                    friendlyNames = new ArrayList<>();
                    for (ConnectionInfoModel connectionInfoModel : connections) {
                        friendlyNames.add(connectionInfoModel.getFriendly_name());
                    }

                    if (friendlyNames != null && !friendlyNames.isEmpty()) {
                        boolean isName = false;
                        for (String name : friendlyNames) {
                            // Case-insensitive match, so "Home" clashes with a stored "home" and
                            // blocks the login.
                            if (name.equalsIgnoreCase(nameInput.getText().toString())) {
                                isName = true;
                                break;
                            }
                        }
                        if (isName) {
                            // On a clash the error goes on the name field and no request is made.
                            nameInput.setError(activity.getString(R.string.already_playlist_exist_error));
                            nameInput.requestFocus();
                            Toast.makeText(activity, activity.getString(R.string.already_playlist_exist_error), Toast.LENGTH_LONG).show();
                        } else {
                            startLogin();
                        }
                    } else {
                        startLogin();
                    }
                } else {
                    startLogin();
                }
            }
        }.execute();
    }

    /**
     * Sets the activity's playlistAdded flag before asking it to switch fragments.
     */
    public final void goToPlaylists() {
        activity.playlistAdded = true;
        activity.loadFragment(2);
    }

    public final void setupDnsRefresh(View view) {
        if (view != null) {
            final View dnsButton = view.findViewById(R.id.btnRefreshDns);

            dnsButton.setOnClickListener(v -> refreshDns(dnsButton, v));
        }
    }

    /**
     * The button is disabled and dimmed to half opacity while the fetch runs; onError or onSuccess
     * restores it.
     */
    private void refreshDns(View dnsButton, View v) {
        dnsButton.setClickable(false);
        dnsButton.setFocusable(false);
        dnsButton.setAlpha(0.5f);
        // Reads remoteConfig without a null check here, while onResponse does check it.
        new DnsFetcher().fetch(requireContext(), remoteConfig.getMain_config_url(), new RequestCallback() {
            // Set in onResponse when decoding or parsing fails, and read in onSuccess to choose
            // which toast to show.
            private boolean failed;

            @Override
            public void onResponse(@Nullable String responseBody) {
                if (remoteConfig != null) {
                    long enc_level = remoteConfig.getEnc_level();
                    // Bodies that are null or empty, or an enc_level of -1, leave the current
                    // config untouched.
                    if (responseBody != null && !responseBody.equalsIgnoreCase("") && enc_level != -1) {
                        // The raw body is saved before any decoding takes place.
                        SplashActivity.saveConfig(responseBody, MyApplication.getContext());
                        // The config payload is Base64-encoded enc_level times
                        for (int i = 0; i < enc_level; i++) {
                            try {
                                responseBody = new String(Base64.decode(responseBody, Base64.DEFAULT), StandardCharsets.UTF_8);
                            } catch (Exception e) {
                                e.printStackTrace();
                                failed = true;
                                return;
                            }
                        }
                        UtilMethods.debugLog("config123_ssss", responseBody);
                        try {
                            JSONObject object = new JSONObject(responseBody);
                            // The DNS list is replaced only when app_dns is a JSON array. Entries
                            // without "url" are skipped, and a missing "dns_title" becomes an
                            // empty string. A missing app_dns key changes nothing and is not
                            // counted as a failure.
                            if (object.has("app_dns") && (object.get("app_dns") instanceof JSONArray)) {
                                JSONArray app_dns = object.getJSONArray("app_dns");
                                ArrayList<DnsModel> dnsArray = new ArrayList<>();
                                if (app_dns != null) {
                                    for (int j = 0; j < app_dns.length(); j++) {
                                        JSONObject jsonObject = app_dns.getJSONObject(j);
                                        if (jsonObject.has("url")) {
                                            dnsArray.add(new DnsModel.Builder()
                                                    .withDnsTitle(jsonObject.has("dns_title") ? jsonObject.getString("dns_title") : "")
                                                    .withUrl(jsonObject.getString("url"))
                                                    .build());
                                        }
                                    }
                                }
                                remoteConfig.setDnsArray(dnsArray);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failed = true;
                        }
                    }
                }
            }

            @Override
            public void onStream(@Nullable InputStream responseBody) {
            }

            @Override
            public void onStart() {
            }

            @Override
            @Nullable
            public HashMap<String, String> getHeaders() {
                return null;
            }

            @Override
            public void onError(@Nullable String errorMessage, int responseCode) {
                dnsButton.setClickable(true);
                dnsButton.setFocusable(true);
                dnsButton.setAlpha(1.0f);
                // The isAdded check skips the toast when the fragment is no longer attached by the
                // time the callback arrives.
                if (isAdded()) Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show();

            }

            @Override
            @Nullable
            public RequestBody getRequestBody() {
                return null;
            }

            @Override
            public void onSuccess() {
                // Runs whether or not failed was set. It persists the in-memory remoteConfig,
                // including any new DNS list, as JSON, then reloads the config and the online
                // user.
                if (isAdded()) Toast.makeText(requireContext(), failed ? "Something went wrong" : "DNS Refreshed Successfully", Toast.LENGTH_SHORT).show();
                dnsButton.setClickable(true);
                dnsButton.setFocusable(true);
                dnsButton.setAlpha(1.0f);
                MyApplication.getInstance().getPrefManager().setRemoteConfigJson(new Gson().toJson(remoteConfig));
                remoteConfig = MyApplication.getRemoteConfig();
                loadOnlineUser();
            }

        }, null);
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time. For example, username "a b" is rejected even if the password is empty. For the
     * password, spaces are checked before emptiness.
     */
    public final boolean validateInputs() {
        if (nameInput.getText().toString().length() <= 0) {
            nameInput.setError(activity.getString(R.string.login_enter_friendly_name));
            return false;
        }

        if (usernameInput.getText().toString().length() <= 0) {
            usernameInput.setError(activity.getString(R.string.login_enter_user_name));
            return false;
        }

        if (usernameInput.getText().toString().contains(" ")) {
            usernameInput.setError(activity.getString(R.string.login_enter_user_namevalid));
            return false;
        }

        if (passwordInput.getText().toString().contains(" ")) {
            passwordInput.setError(activity.getString(R.string.login_enter_pass_valid));
            return false;
        }

        if (passwordInput.getText().toString().length() <= 0) {
            passwordInput.setError(activity.getString(R.string.login_enter_password));
            return false;
        }

        if (urlInput.getText().toString().contains(" ") || urlInput.getText().toString().length() <= 0) {
            urlInput.setError(activity.getString(R.string.login_enter_valid_url));
            return false;
        }

        return true;
    }

    /**
     * Holds the last auth URL sent, set just before the request.
     */
    public String authUrl = "";

    @SuppressLint("StaticFieldLeak")
    public final void startLogin() {
        portalUrl = UtilMethods.normalizeUrl(urlInput.getText().toString());

        if (!portalUrl.contains("http")) portalUrl = "http://" + portalUrl;

        // The auth path is appended before redirect resolution, so the redirect of the endpoint
        // itself is followed.
        portalUrl = portalUrl + "/play/b2c/v1/auth";
        new BackgroundTask<Void, Void>() {
            // Kept so the unresolved URL can be restored if redirect resolution throws.
            String originalUrl = portalUrl;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loginButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.requestFocus();
            }

            @Override
            public Void doInBackground(Void... voids) {
                // Resolve redirects to the final portal URL
                try {
                    // Runs on the background thread and overwrites the shared portalUrl with the
                    // final URL.
                    portalUrl = LiveClassicFragment.followRedirects(new URL(portalUrl)).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    portalUrl = originalUrl;
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Form values are read on the UI thread after redirect resolution and stay in
                // fields for the callbacks.
                playlistName = nameInput.getText().toString();
                username = usernameInput.getText().toString();
                password = passwordInput.getText().toString();
                epgMode = "Normal";
                epgOffset = "0";
                groupChannelNumbering = "Yes";
                String url;
                // If the resolved URL still holds the auth path, it is used as the request URL and
                // stripped off portalUrl, leaving the base stored with the connection. If a
                // redirect dropped the path, the path is appended again for the request.
                if (portalUrl.contains("/play/b2c/v1/auth")) {
                    url = portalUrl;
                    portalUrl = portalUrl.replace("/play/b2c/v1/auth", "");
                } else {
                    url = portalUrl + "/play/b2c/v1/auth";
                }
                UtilMethods.debugLog("auth1234_", url);
                authUrl = url;
                // loginCallback supplies the form body and handles the reply.
                new ServerRequestTask(activity, 11111, url, null, loginCallback).execute();
            }
        }.execute();
    }

    /**
     * errorMessage stays null on success. onResponse sets it, and onSuccess reads it and then
     * clears it, because this single callback instance serves every attempt.
     */
    public RequestCallback loginCallback = new RequestCallback() {
        String errorMessage = null;
        private String xSek = null;
        private boolean savedConnection = false;

        @Override
        public void onResponse(String responseBody) {
            if (responseBody != null) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    if (jsonObject.has("auth_token")) {
                        String authToken = jsonObject.getString("auth_token");
                        // A missing "exp" throws JSONException, which is caught below and reported
                        // as an unknown error.
                        String exp = jsonObject.getString("exp");
                        // The pattern expects fixed ".000000" fractions and a literal Z. For
                        // example, a parse result of 1,700,000,000,000 ms becomes 1,700,000,000 s.
                        long timeInMillis = UtilMethods.parseDateToMillis(exp, "yyyy-MM-dd'T'HH:mm:ss.000000'Z'");
                        expireDate = timeInMillis / 1000L;
                        // An expiry at or before the current second is reported as an inactive
                        // account, and nothing is saved.
                        if (expireDate > (System.currentTimeMillis() / 1000L)) {
                            if (!TextUtils.isEmpty(authToken)) {
                                oneStreamToken = authToken;
                                // Only the token and expiry are read from the response, so the
                                // remaining user-info fields get fixed placeholders.
                                XstreamUserInfoModel userInfoModel = new XstreamUserInfoModel();
                                userInfoModel.setUrl(portalUrl);
                                userInfoModel.setUser_name(username);
                                userInfoModel.setAccount_status("N/A");
                                userInfoModel.setIs_trial("No");
                                userInfoModel.setActive_connection("1");
                                userInfoModel.setCreated_at("N/A");
                                userInfoModel.setTimezone("N/A");
                                userInfoModel.setPort("N/A");
                                userInfoModel.setHttps_port("N/A");
                                userInfoModel.setServer_protocol("N/A");
                                userInfoModel.setRtmp_port("N/A");
                                userInfoModel.setTimestamp_now("N/A");
                                userInfoModel.setTime_now("N/A");
                                userInfoModel.setExpiry_date(String.valueOf(expireDate));
                                savedConnection = true;
                                // When remember is on, the default flag is cleared on every stored
                                // connection first, so only the connection saved next is marked
                                // default.
                                if (isMultiProfileAutoLogin(remoteConfig)) {
                                    if (rememberLayout.isSelected()) {
                                        List<ConnectionInfoModel> connectionInfoModels = DatabaseHelper.getInstance(activity).getConnections();
                                        if (connectionInfoModels != null && !connectionInfoModels.isEmpty()) {
                                            for (ConnectionInfoModel connectionInfoModel : connectionInfoModels) {
                                                DatabaseHelper.getInstance(activity).setDefaultLoginProfile(connectionInfoModel, false);
                                            }
                                        }
                                    }
                                }
                                // Must run before getConnectionId, which finds the new row by the
                                // same playlist name and normalised URL that saveConnection wrote.
                                saveConnection();
                                userInfoModel.setConnection_id(DatabaseHelper.getInstance(activity).getConnectionId(playlistName, UtilMethods.normalizeUrl(portalUrl)));
                                DatabaseHelper.getInstance(activity).addXstreamUserInfo(userInfoModel);
                            } else {
                                errorMessage = activity.getString(R.string.str_error_account_no_longer_active);
                            }
                        } else {
                            errorMessage = activity.getString(R.string.str_error_account_no_longer_active);
                        }
                    } else {
                        errorMessage = activity.getString(R.string.str_error_unknown);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = activity.getString(R.string.str_error_unknown);
                }
            }
        }

        @Override
        public void onStream(@Nullable InputStream responseBody) {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        // Restores the login button and shows the transport error; nothing has been saved at this
        // point.
        @Override
        public void onError(String errorMessage, int responseCode) {
            progressBar.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.requestFocus();
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart() {
            loginButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }

        // Built from fields set in startLogin's onPostExecute, which fills them before the request
        // is created.
        @Override
        public RequestBody getRequestBody() {
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("username", username)
                    .addFormDataPart("password", password)
                    .build();

        }

        @Override
        public void onSuccess() {
            UtilMethods.debugLog("test123_", String.valueOf(errorMessage));
            // When a login succeeds and an online user id plus the activity's config are present,
            // the playlist is also registered remotely; otherwise the user goes straight to the
            // playlists.
            if (errorMessage == null) {
                eventLogger.logEvent("OneStream");
                if (onlineUser != null && onlineUser.getUserId() != null && activity.remoteConfig != null) {
                    UtilMethods.debugLog("online123_add_xstream", String.valueOf(activity.remoteConfig.getOnlineAddXstreamList()));
                    new ServerRequestTask(activity, 11111, activity.remoteConfig.getOnlineAddXstreamList(), null, onlineAddCallback).execute();
                } else {
                    Toast.makeText(activity, "Playlist added successfully.", Toast.LENGTH_SHORT).show();
                    goToPlaylists();
                }
            } else {
                loginButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loginButton.requestFocus();
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                // Cleared so the next attempt on this shared callback starts without a stale
                // error.
                errorMessage = null;
            }
        }
    };
    /**
     * hasError comes from the "error" boolean and is assigned only when that key is present. A
     * body that fails to parse leaves it unchanged, so the success toast is shown.
     */
    public RequestCallback onlineAddCallback = new RequestCallback() {

        String status = "";
        boolean hasError;

        @Override
        public void onResponse(String responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("error")) {
                    hasError = jsonObject.getBoolean("error");
                }
                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStream(@Nullable InputStream responseBody) {
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        // The local save has already happened, so navigation continues and only a warning is
        // shown.
        @Override
        public void onError(String errorMessage, int responseCode) {
            goToPlaylists();
            Toast.makeText(activity, activity.getString(R.string.str_can_not_add_to_online_server), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onStart() {

        }

        // Sends the same name, URL and credentials that were saved locally, tied to the online
        // user's id.
        @Override
        public RequestBody getRequestBody() {
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("userid", onlineUser.getUserId())
                    .addFormDataPart("url", portalUrl)
                    .addFormDataPart("name", playlistName)
                    .addFormDataPart("pwd", password)
                    .addFormDataPart("username", username)
                    .build();
        }

        // Both outcomes navigate to the playlists; hasError only decides which toast is shown.
        @Override
        public void onSuccess() {
            Toast.makeText(activity, hasError ? activity.getString(R.string.str_can_not_add_to_online_server) : "Playlist added successfully.", Toast.LENGTH_SHORT).show();
            goToPlaylists();
        }
    };

    /**
     * Builds the row from the shared login fields. The URL is normalised exactly as in the
     * getConnectionId lookup, and the connection is marked as a onestream type that is not online.
     */
    public final void saveConnection() {
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name(playlistName);
        connection.setDomain_url(UtilMethods.normalizeUrl(portalUrl));
        connection.setUsername(username);
        connection.setPassword(password);
        connection.setType("onestream");
        connection.setEpg_mode(epgMode);
        connection.setEpg_offset(epgOffset);
        connection.setGroup_channel_numbering(groupChannelNumbering);
        connection.setOnline(false);
        connection.setExpire_date(expireDate);
        connection.setOneStream(true);
        connection.setOneStreamToken(oneStreamToken);
        // The row becomes the default profile only when the config flag is on and the remember row
        // is selected.
        boolean isDefault = isMultiProfileAutoLogin(remoteConfig) && rememberLayout.isSelected();
        connection.setIs_default_login_profile(isDefault);
        DatabaseHelper.getInstance(activity).addConnection(connection);
    }
}
