package app.dialogs;

import android.content.Context;
import android.os.Environment;

import com.brstore.purple16.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The storage volumes of this device and the folders in them. */
public class StorageBrowser {

    /** The path of the entry that leads back to the storage volumes. */
    public static final String ROOT = "root";

    private final Context context;

    public StorageBrowser(Context context) {
        this.context = context;
    }

    /** The primary storage, then each other volume (a memory card, a USB drive) the app can reach. */
    public ArrayList<StorageItem> getRootStorageItems() {
        ArrayList<StorageItem> items = new ArrayList<>();
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        items.add(new StorageItem(context.getString(R.string.str_internal_storage), primary));
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) continue;
            // The app's folder on a volume is <volume>/Android/data/<package>/files.
            String path = dir.getAbsolutePath();
            int appFolder = path.indexOf("/Android/");
            String volume = appFolder > 0 ? path.substring(0, appFolder) : path;
            if (!volume.startsWith(primary)) {
                items.add(new StorageItem(new File(volume).getName(), volume));
            }
        }
        return items;
    }

    /** The entry back to the volumes, then the folders in path (and its files with withFiles), by name. */
    public ArrayList<StorageItem> getStorageItems(String path, boolean withFiles) {
        ArrayList<StorageItem> items = new ArrayList<>();
        items.add(new StorageItem("..", ROOT));
        File[] files = new File(path).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || withFiles) {
                    items.add(new StorageItem(file.getName(), file.getAbsolutePath()));
                }
            }
        }
        return items;
    }

    public static class StorageItem {

        private final String name;
        private final String path;

        public StorageItem(String name, String path) {
            this.name = name;
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
