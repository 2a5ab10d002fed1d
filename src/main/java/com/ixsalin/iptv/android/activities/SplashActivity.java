/*
 * Opens the app. onCreate asks DnsFetcher for the config at the config_url string resource,
 * sending no headers or body. The callback saves the body through saveConfig when it arrives. On
 * success it moves on to PlaylistLoginActivity and finishes itself, so back does not return here;
 * on an error it shows the config error text and stays.
 */
package com.ixsalin.iptv.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import em.DnsFetcher;
import network.RequestCallback;
import okhttp3.RequestBody;

/** The launcher: loads the remote config from the config URL setting, then opens the playlists. */
public class SplashActivity extends AppCompatActivity {

    /** Recordings are written to shared storage. */
    public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TextView status = findViewById(R.id.txt_status);
        new DnsFetcher().fetch(this, getString(R.string.config_url), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public HashMap<String, String> getHeaders() {
                return null;
            }

            @Override
            public RequestBody getRequestBody() {
                return null;
            }

            @Override
            public void onResponse(@Nullable String responseBody) {
                saveConfig(responseBody, SplashActivity.this);
            }

            @Override
            public void onStream(@Nullable InputStream responseBody) {
            }

            @Override
            public void onSuccess() {
                startActivity(new Intent(SplashActivity.this, PlaylistLoginActivity.class));
                finish();
            }

            @Override
            public void onError(@Nullable String errorMessage, int responseCode) {
                // The activity stays open showing the error; nothing here retries.
                status.setText(R.string.str_error_config);
            }
        }, null);
    }

    /**
     * Keeps a config as the server sends it: Base64-encoded config_enc_level times. A body that
     * does not decode leaves the kept config as it was.
     */
    public static void saveConfig(String body, Context context) {
        // The body is decoded config_enc_level times, a value read from the integer resource. At
        // level 0 it is saved unchanged; each pass turns Base64 text into UTF-8 text for the next
        // pass.
        String config = body;
        try {
            for (int i = 0; i < context.getResources().getInteger(R.integer.config_enc_level); i++) {
                config = new String(Base64.decode(config, Base64.DEFAULT), StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            // A pass that is not valid Base64 throws IllegalArgumentException, and this return
            // skips the save, so the config already in the preferences stays.
            return;
        }
        MyApplication.getInstance().getPrefManager().setRemoteConfigJson(config);
    }
}
