/*
 * Starts on the saved playlists and falls back to the One Stream login when there are none.
 * onCreate calls loadFragment(2), which reads the connections from the database on a background
 * task; back on the main thread, it either calls loadFragment(1) or fills the list. The login
 * fragment and the playlist list share the screen, so each path hides or removes the other: the
 * login hides playlistsLayout, and showPlaylists removes any fragment in the container. Tapping a
 * playlist opens DashBoardActivity with that connection, and the add button always goes to the
 * login.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.logins.LoginPortal1StreamFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

import java.util.ArrayList;
import java.util.List;

import tasks.BackgroundTask;

/** The playlists, and the login that adds one. Opens with the playlists when there are any. */
public class PlaylistLoginActivity extends AppCompatActivity {

    public RemoteConfigModel remoteConfig;
    public boolean playlistAdded;
    private View playlistsLayout;
    private ListView playlistList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_login);
        remoteConfig = MyApplication.getRemoteConfig();
        playlistsLayout = findViewById(R.id.ll_playlists);
        playlistList = findViewById(R.id.list_playlists);
        findViewById(R.id.btn_add_playlist).setOnClickListener(v -> loadFragment(1));
        loadFragment(2);
    }

    /** 1: the One Stream login; 2: the saved playlists, or the login when there are none. */
    public void loadFragment(int which) {
        // Only 1 opens the login; every other value takes the database path.
        if (which == 1) {
            playlistsLayout.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LoginPortal1StreamFragment()).commit();
            return;
        }
        new BackgroundTask<Void, Void>() {
            List<ConnectionInfoModel> connections;

            @Override
            public Void doInBackground(Void... voids) {
                connections = DatabaseHelper.getInstance(PlaylistLoginActivity.this).getConnections();
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // An empty database leaves nothing to choose, so the login is shown instead of an
                // empty list.
                if (connections.isEmpty()) {
                    loadFragment(1);
                } else {
                    showPlaylists(connections);
                }
            }
        }.execute();
    }

    private void showPlaylists(List<ConnectionInfoModel> connections) {
        Fragment login = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (login != null) {
            getSupportFragmentManager().beginTransaction().remove(login).commit();
        }
        // Names are added in the order of connections, so a list position also indexes connections
        // in the click listener below.
        List<String> names = new ArrayList<>();
        for (ConnectionInfoModel connection : connections) {
            names.add(connection.getFriendly_name());
        }
        playlistList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        playlistList.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, DashBoardActivity.class)
                        .putExtra("connectionInfoModel", connections.get(position))));
        playlistsLayout.setVisibility(View.VISIBLE);
    }
}
