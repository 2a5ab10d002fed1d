package com.ixsalin.iptv.android.fragments;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class LiveClassicFragment extends Fragment {

    /** The URL that url ends at once its HTTP redirects are followed. */
    public static URL followRedirects(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            return connection.getURL();
        } finally {
            connection.disconnect();
        }
    }
}
