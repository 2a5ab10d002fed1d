package app.dialogs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.logins.LoginPortal1StreamFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.activities.VideoPlayerActivity;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.models.RecordingScheduleModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import constants.AppConstants;

/** Device, file and recording helpers for the screens and dialogs. */
public class PlaybackHelper {

    /** The request code of the document-tree request that grants access to a removable storage. */
    public static final int REQUEST_SD_PERMISSION = 4010;

    public static boolean isTvDevice(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks the user to pick a storage folder and grant the app access to it. */
    public static void requestSdPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_SD_PERMISSION);
    }

    /**
     * Keeps the folder that the user granted access to after requestSdPermission, so that its
     * storage opens without asking again. Hosts call it from onActivityResult.
     */
    public static void onSdPermissionResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SD_PERMISSION && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            activity.getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            MyApplication.getInstance().getPrefManager().setExternalUrl(data.getData().toString());
        }
    }

    /** The file a recording of name is saved as: name, the time it starts and ".mp4". */
    public static String getFileName(String name) {
        return name + "_" + new SimpleDateFormat("dd-MM-yyyy_HH-mm", Locale.US).format(new Date()) + ".mp4";
    }

    /** How dates and times are shown: the 24-hour or 12-hour clock, as the device is set. */
    public static Format getDateFormat(Context context) {
        return new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(context)
                ? "dd-MM-yyyy HH:mm" : "dd-MM-yyyy hh:mm a", Locale.getDefault());
    }

    /** Asks for a date, then a time, and writes them into textView as "dd-MM-yyyy HH:mm". */
    public static void showDateTimePicker(Context context, TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (datePicker, year, month, day) -> {
            calendar.set(year, month, day);
            new TimePickerDialog(context, (timePicker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                textView.setText(new SimpleDateFormat(CustomDialogs.dateFormatPattern, Locale.US).format(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The folder dialog: the chosen folder becomes the recording path and is shown in pathView. */
    public static void showFolderPicker(Context context, TextView pathView, DialogCallbacks.FolderSelectListener listener) {
        CustomDialogs.showStorageDialog(context, context.getString(R.string.str_choose_folder), path -> {
            MyApplication.getInstance().getPrefManager().setRecordingPath(path);
            pathView.setText(path);
            if (listener != null) listener.onFolderSelected(path);
        });
    }

    /**
     * Stores the recording and sets its alarm: at its start time the recording plugin is asked to
     * record the stream until its end time.
     */
    public static void scheduleRecording(Context context, RecordingScheduleModel recording,
            ConnectionInfoModel connectionInfoModel, boolean isOtgPathSelected) {
        DatabaseHelper.getInstance(context).addRecording(recording);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.setPackage(AppConstants.recordingPluginPackage);
        intent.putExtra("recoding_file_name", recording.getShowName());
        intent.putExtra("downloadUrl", recording.getUrl());
        intent.putExtra("minute", (int) ((recording.getEndTime() - recording.getStartTime()) / DateUtils.MINUTE_IN_MILLIS));
        intent.putExtra("pkgname", recording.getPkgname());
        intent.putExtra("getdirectrecord", "true");
        intent.putExtra("ispathotgselected", isOtgPathSelected);
        intent.putExtra("path", recording.getRecordpath());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) recording.getUid(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, recording.getStartTime(), pendingIntent);
    }

    /**
     * The URL a stream plays from: the channel's own link of that format when the list gave one,
     * else the portal's &lt;domain&gt;/&lt;kind&gt;/&lt;user&gt;/&lt;password&gt;/&lt;stream id&gt;.&lt;extension&gt;.
     */
    public static String buildStreamUrl(Context context, ConnectionInfoModel connection, String kind, String streamId,
            String extension, String linkTS, String linkM3u8) {
        String link = "m3u8".equals(extension) ? linkM3u8 : linkTS;
        if (link != null && !link.isEmpty()) {
            return link;
        }
        return connection.getDomain_url() + "/" + kind + "/" + connection.getUsername() + "/"
                + connection.getPassword() + "/" + streamId + "." + extension;
    }

    /** Whether a profile plays with the account details of its parent connection (multi-profile accounts). */
    public static boolean useParentProfile(RemoteConfigModel remoteConfig) {
        return LoginPortal1StreamFragment.isMultiProfileAutoLogin(remoteConfig);
    }

    /** Plays url in the player app packageName. */
    public static void playOnExternalPlayer(Context context, String packageName, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.str_error_unknown, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plays the item (a channel, a movie or an episode) on the cast device of
     * AppConstants.castSession. No cast device is part of the app: the session stays null, the cast
     * option is not offered and nothing is sent.
     */
    public static void playWithCast(Context context, ConnectionInfoModel connection, BaseModel item) {
    }

    /**
     * Plays a movie or an episode: in the app's player for a built-in player (AppConstants), else
     * in the player app of that package. extras go to the app's player as "bundledata".
     */
    public static void startPlayback(Context context, ConnectionInfoModel connection, BaseModel item, String player,
            Bundle extras, boolean resume) {
        PlayerModel media = new PlayerModel();
        if (item instanceof SeriesInfoModel.Episodes) {
            SeriesInfoModel.Episodes episode = (SeriesInfoModel.Episodes) item;
            media.setMedia_name(episode.getTitle());
            media.setMedia_url(buildStreamUrl(context, connection, "series", episode.getId(),
                    episode.getContainer_extension(), null, null));
        } else {
            VodModel movie = (VodModel) item;
            media.setMedia_name(movie.getName());
            media.setMedia_url(buildStreamUrl(context, connection, "movie", movie.getStream_id(),
                    movie.getContainer_extension(), null, null));
        }
        media.setPlayer_name(player);
        if (!player.equals(AppConstants.PRIMARY_PLAYER) && !player.equals(AppConstants.SECONDARY_PLAYER)
                && !player.equals(AppConstants.TERTIARY_PLAYER)) {
            playOnExternalPlayer(context, player, media.getMedia_url());
            return;
        }
        context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("player_model", media)
                .putExtra("bundledata", extras).putExtra("resume", resume));
    }
}
