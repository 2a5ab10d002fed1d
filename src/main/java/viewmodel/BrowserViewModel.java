/*
 * Holds one category menu as LiveData. showMenu records the connection uid and the media type.
 * refreshMenuList then reads the matching menu from DatabaseHelper on a worker thread and
 * publishes it on the main thread. refreshMenuList relies on showMenu having set both fields
 * first.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.models.MenuModel;

import java.util.ArrayList;
import java.util.List;

import common.MediaType;
import tasks.BackgroundTask;

/** The category menu of the screen's connection and media type, which the screen observes. */
public class BrowserViewModel extends AndroidViewModel {

    private final MutableLiveData<List<MenuModel>> menuList = new MutableLiveData<>();
    private long uid;
    private MediaType mediaType;

    public BrowserViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<MenuModel>> getMenuList() {
        return menuList;
    }

    /** The menu of this connection's channel, movie (VOD) or series (SHOW) categories. */
    public void showMenu(long uid, MediaType mediaType) {
        this.uid = uid;
        this.mediaType = mediaType;
        refreshMenuList();
    }

    /** Loads the menu again from the database. */
    public void refreshMenuList() {
        new BackgroundTask<Void, Void>() {
            // Filled on the worker and handed to setValue on the main thread, so each refresh
            // publishes a new list.
            final List<MenuModel> menu = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                DatabaseHelper db = DatabaseHelper.getInstance(getApplication());
                // Any type other than CHANNEL or VOD, null included, reads the series menu.
                menu.addAll(mediaType == MediaType.CHANNEL ? db.getChannelMenuList(uid)
                        : mediaType == MediaType.VOD ? db.getVodMenuList(uid) : db.getShowMenuList(uid));
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // setValue must run on the main thread, which is where onPostExecute runs.
                menuList.setValue(menu);
            }
        }.execute();
    }
}
