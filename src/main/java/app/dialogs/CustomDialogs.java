/*
 * Builds and shows the app's modal screens, each wired to a DialogCallbacks listener. They cover
 * confirmations, text and passcode entry, sort and layout pickers, a storage browser, recording
 * setup and progress. A few helpers format timestamps, check time slots and scale focused views.
 * Every dialog follows one path: inflate a layout into a ThemeDialog, find its views, attach click
 * lambdas that validate input, call the listener and dismiss, then stretch the window to full
 * screen and show it. Static fields hold the shared state: the context saved by the recording
 * dialogs and read back by deleteScheduledRecording, the current StorageAdapter, the single
 * loading dialog and the last focused view. Several dialogs write preferences or
 * AppConstants.selectedSortOption as soon as the user taps, before any confirm button.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.CategoryListActivity;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity247;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.database.DatabaseHelper;
import com.ixsalin.iptv.android.fragments.DashboardTwelveFragment;
import com.ixsalin.iptv.android.fragments.LiveEPGFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;
import com.ixsalin.iptv.android.models.RecordingScheduleModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.receivers.OTGReceiver;
import com.ixsalin.iptv.android.utils.UtilMethods;
import com.ixsalin.iptv.android.views.FlowLayout;

import tasks.BackgroundTask;
import reporting.ChannelReporter;
import ads.RewardCallback;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import app.dialogs.DialogCallbacks.*;
import app.vod.StorageAdapter;

/**
 * Static helpers that build full-screen dialogs (ThemeDialog, window sized MATCH_PARENT) and
 * report results through the DialogCallbacks types. A null listener is tolerated except where
 * noted. Methods that cast their Context to Activity must be called with one.
 */
public class CustomDialogs {

    /**
     * Log tag for the Log.e calls in the sort, storage and recording code.
     */
    public static final String TAG = "CustomDialogs";



    /**
     * Minute-precision pattern shared by formatDate and isTimeSlotFree. The recording dialogs
     * parse their picker text with it too.
     */
    public static String dateFormatPattern = "dd-MM-yyyy HH:mm";

    public static ArrayList<RecordingScheduleModel> scheduledRecordings;
    /**
     * Set only by the two start-recording dialogs and read through getContext(). It stays null
     * until one of them has been shown, and it then holds whichever Context was passed last.
     */
    public static Context context;
    public static UsbManager usbManager;
    public static PendingIntent usbPendingIntent;
    public static OTGReceiver otgReceiver;
    /**
     * The last view that gained focus through a setFocusHighlight listener. Every dialog shares
     * it, so it can still point at a view inside a dialog that has already been dismissed.
     */
    public static View focusedView;
    /**
     * Focused views are drawn 1% larger, so a 300 px wide tile draws about 303 px wide;
     * focusScaleNormal puts it back to its own size.
     */
    public static final float focusScaleUp = 1.01f;
    public static final float focusScaleNormal = 1.0f;
    /**
     * Built when the class is first loaded, so MyApplication.getContext() must already return a
     * context by then. With a package name p, the action reads p.otgusb.USB_PERMISSION.
     */
    public static final String USB_PERMISSION_ACTION = MyApplication.getContext().getPackageName() + ".otgusb.USB_PERMISSION";
    public static boolean otgPermissionRequested = false;
    /**
     * Replaced on every showStorageDialog call. The row click handler reaches it through
     * getStorageAdapter(), because the anonymous listener is created inside the expression that
     * assigns this field.
     */
    public static StorageAdapter storageAdapter = null;
    /**
     * Only one loading dialog is tracked. A second showLoadingDialog call overwrites this field,
     * and dismissLoadingDialog then closes only the newer dialog.
     */
    public static Dialog loadingDialog;


    /**
     * Shows title as the prompt. Both buttons call the listener before dismissing, so the listener
     * still sees the dialog showing and may act on it. Back cancels the dialog without any
     * listener call.
     */
    public static void showConfirmDialog(final Context mContext, String title, final ConfirmListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_delete_alert);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        textInstruction.setText(title);

        btnCancel.setOnClickListener(v -> {

            if (listener != null) listener.onCancel(dialog);
            dialog.dismiss();
        });
        btnOK.setOnClickListener(v -> {

            if (listener != null) listener.onConfirm(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Inserts title into the are_you_sure_want_to_delete_s format; a title of "Sports" fills that
     * string's slot with "Sports". Cancel only dismisses, so the listener hears only
     * confirmations.
     */
    public static void showDeleteConfirmDialog(final Context mContext, String title, final DeleteConfirmListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_delete_alert);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        textInstruction.setText(String.format(mContext.getString(R.string.are_you_sure_want_to_delete_s), title));

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnOK.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Preselects and saves a layout from PlaybackHelper.isTvDevice as soon as the dialog opens,
     * before any button press, and each row tap saves its choice at once. OK only notifies the
     * listener. Cancel dismisses without undoing the saved preference, so the last stored value
     * stands either way.
     */
    public static void showDeviceTypeDialog(final Context mContext, final DeviceTypeListener listener) {

        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_device_type);

        LinearLayout llMobile = dialog.findViewById(R.id.ll_mobile);
        LinearLayout llTv = dialog.findViewById(R.id.ll_tv);

        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView textIns = dialog.findViewById(R.id.text_ins);
        String layoutType = null;

        if (PlaybackHelper.isTvDevice(mContext)) {
            MyApplication.getInstance().getPrefManager().setTvLayoutEnabled(true);
            llMobile.setSelected(false);
            llTv.setSelected(true);
            layoutType = mContext.getString(R.string.setting_tv_layout);
        } else {
            MyApplication.getInstance().getPrefManager().setTvLayoutEnabled(false);
            MyApplication.getInstance().getPrefManager().setDeviceTypeSource("showDeviceTypeDialog");

            llMobile.setSelected(true);
            llTv.setSelected(false);
            layoutType = mContext.getString(R.string.setting_mobile_layout);
        }
        // The %s slot receives the localized name of the preselected layout; Locale.US fixes how
        // the format string is applied whatever the device locale is.
        textIns.setText(String.format(Locale.US, mContext.getString(R.string.str_device_type_dialog), layoutType));

        llMobile.setOnClickListener(v -> {
            MyApplication.getInstance().getPrefManager().setTvLayoutEnabled(false);
            MyApplication.getInstance().getPrefManager().setDeviceTypeSource("showDeviceTypeDialog ll mob");
            llMobile.setSelected(true);
            llTv.setSelected(false);
        });

        llTv.setOnClickListener(v -> {
            MyApplication.getInstance().getPrefManager().setTvLayoutEnabled(true);
            llMobile.setSelected(false);
            llTv.setSelected(true);
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnOK.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * mContext must be an Activity because Yes calls finishAffinity on it. When a provider is
     * stored, No becomes a change-provider action; otherwise No just dismisses.
     */
    public static void showExitDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_exit);

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        String selectedProviderId = MyApplication.getInstance().getPrefManager().getSelectedProvider();


        if (selectedProviderId != null) {
            btnNo.setText(mContext.getString(R.string.str_change_provider));
        }


        btnNo.setOnClickListener(v -> {

            dialog.dismiss();

            // Clears the stored provider and then starts SplashActivity on top; the current
            // activity is not finished here.
            if (selectedProviderId != null) {
                MyApplication.getInstance().getPrefManager().setSelectedProvider(null);
                Intent intent = new Intent(mContext, SplashActivity.class);
                mContext.startActivity(intent);
            }
        });
        btnYes.setOnClickListener(v -> {
            // The exiting flag is stored before finishAffinity runs, so it is already set while
            // the activities are finishing.
            MyApplication.getInstance().getPrefManager().setAppExiting(true);
            dialog.dismiss();

            ((Activity) mContext).finishAffinity();

        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Unlike showConfirmDialog, both buttons dismiss first and only then call the listener. A
     * listener that opens another dialog therefore does so after this one is gone.
     */
    public static void showExitConfirmDialog(Context mContext, String exitMsg, final YesNoListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_exit);

        TextView txtExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        txtExit.setText(exitMsg);
        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onNo(dialog);
        });
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onYes(dialog);
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows the soft keyboard on open so the URL can be typed at once. Only an empty entry is
     * refused; there is no format check, so any text of one or more characters reaches onSubmit.
     */
    public static void showEpgUrlDialog(final Context mContext, final EpgUrlListener listener) {
        UtilMethods.debugLog("m3uepg123_", "showM3uEpgDialog");
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_epg);

        EditText epgET = dialog.findViewById(R.id.et_epg_url);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        UtilMethods.showKeyboard(mContext, epgET);

        UtilMethods.debugLog("m3uepg123_", epgET.getText().toString());

        btnCancel.setOnClickListener(v -> {
            UtilMethods.hideKeyboard(mContext, epgET);
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        });
        btnOK.setOnClickListener(v -> {
            String url = epgET.getText().toString();
            if (url.length() > 0) {
                UtilMethods.hideKeyboard(mContext, epgET);
                if (listener != null) {
                    // The listener runs while the dialog is still showing; dismissal follows right
                    // after.
                    listener.onSubmit(dialog, url);
                }
                dialog.dismiss();
            } else {
                epgET.setError(mContext.getString(R.string.str_enter_epg_url));
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Non-cancelable, so Back does nothing and only the two buttons close it. OK takes the initial
     * focus, and only OK reaches the listener.
     */
    public static void showMultiStreamDialog(final Context mContext, String title, final MultiStreamListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_xstream_multi);
        dialog.setCancelable(false);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        btnOK.requestFocus();

        textInstruction.setText(title);

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnOK.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Non-cancelable, and Back is overridden to finish the host Activity instead of closing the
     * dialog, so leaving without a choice leaves the screen. The six image views map in order to
     * FlowLayout.TYPE_1 through TYPE_6, and each gets focus scaling from setFocusHighlight.
     */
    public static void showLayoutChoiceDialog(final Context mContext, final LayoutChoiceListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog) {
            @Override
            public void onBackPressed() {
                ((Activity) mContext).finish();
            }
        };
        dialog.setContentView(R.layout.dialog_xstream_multi_layout);
        dialog.setCancelable(false);

        ImageView layout1 = dialog.findViewById(R.id.type_1);
        ImageView layout2 = dialog.findViewById(R.id.type_2);
        ImageView layout3 = dialog.findViewById(R.id.type_3);
        ImageView layout4 = dialog.findViewById(R.id.type_4);
        ImageView layout5 = dialog.findViewById(R.id.type_5);
        ImageView layout6 = dialog.findViewById(R.id.type_6);
        ImageView backIcon = dialog.findViewById(R.id.header_back_icon);

        setFocusHighlight(layout1);
        setFocusHighlight(layout2);
        setFocusHighlight(layout3);
        setFocusHighlight(layout4);
        setFocusHighlight(layout5);
        setFocusHighlight(layout6);

        // The header back icon finishes the Activity like Back does, then dismisses the dialog.
        backIcon.setOnClickListener(v -> {
            ((Activity) mContext).finish();
            dialog.dismiss();
        });

        // Focus starts on the first layout, so D-pad navigation begins at TYPE_1.
        layout1.requestFocus();
        layout1.setOnClickListener(v -> {
            if (listener != null)
                listener.onLayoutSelected(FlowLayout.TYPE_1);
            dialog.dismiss();
        });
        layout2.setOnClickListener(v -> {
            if (listener != null)
                listener.onLayoutSelected(FlowLayout.TYPE_2);
            dialog.dismiss();
        });
        layout3.setOnClickListener(v -> {
            if (listener != null)
                listener.onLayoutSelected(FlowLayout.TYPE_3);
            dialog.dismiss();
        });
        layout4.setOnClickListener(v -> {
            if (listener != null)
                listener.onLayoutSelected(FlowLayout.TYPE_4);
            dialog.dismiss();
        });
        layout5.setOnClickListener(v -> {
            if (listener != null)
                listener.onLayoutSelected(FlowLayout.TYPE_5);
            dialog.dismiss();
        });
        layout6.setOnClickListener(v -> {
            if (listener != null)
                listener.onLayoutSelected(FlowLayout.TYPE_6);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Accepts only an exact match with the stored parental password. A wrong entry shows an error
     * and clears the field, and an empty one shows a different error. In both cases focus returns
     * to the field and the dialog stays open.
     */
    public static void showParentalControlDialog(final Context mContext, final ParentalControlListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_parental_control);

        EditText passwordET = dialog.findViewById(R.id.et_password);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        passwordET.requestFocus();

        btnCancel.setOnClickListener(v -> {
            UtilMethods.hideKeyboard(mContext, btnCancel);
            if (listener != null) listener.onCancel(dialog);
            dialog.dismiss();
        });
        btnOK.setOnClickListener(v -> {
            String pass = passwordET.getText().toString();
            if (!TextUtils.isEmpty(pass)) {
                // String.equals is case-sensitive, so "Abc1" does not match a stored "abc1".
                if (pass.equals(MyApplication.getInstance().getPrefManager().getParentalPassword())) {
                    if (listener != null) listener.onSuccess(dialog);
                    dialog.dismiss();
                    // Returning here skips the requestFocus below, which would otherwise aim at a
                    // dismissed dialog.
                    return;
                } else {
                    passwordET.setError(mContext.getString(R.string.str_error_incorrect_parental_password));
                    passwordET.setText("");
                }
            } else {
                passwordET.setError(mContext.getString(R.string.str_enter_parental_password));
            }
            passwordET.requestFocus();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Same layout and flow as showInstallMethodDialog, but the title and button text are replaced
     * with fixed English strings. selected holds -1 until a row is tapped, then 1 for the
     * ll_by_playstore row or 2 for the ll_by_apk row. Pressing Install Now while it is -1 shows a
     * toast and keeps the dialog open.
     */
    public static void showInstallByDialog(final Context mContext, final InstallMethodListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_update_by);

        LinearLayout llByPlayStore = dialog.findViewById(R.id.ll_by_playstore);
        LinearLayout llByAPK = dialog.findViewById(R.id.ll_by_apk);
        TextView btnUpdate = dialog.findViewById(R.id.btn_update);
        TextView txtupdatetitle = dialog.findViewById(R.id.txtupdatetitle);
        txtupdatetitle.setText("Install By");
        btnUpdate.setText("Install Now");
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        // A one-element array lets the click lambdas change a value that a captured local variable
        // could not.
        final int[] selected = {-1};

        llByPlayStore.setOnClickListener(v -> {
            llByPlayStore.setSelected(true);
            llByAPK.setSelected(false);
            selected[0] = 1;

        });

        llByAPK.setOnClickListener(v -> {
            llByPlayStore.setSelected(false);
            llByAPK.setSelected(true);
            selected[0] = 2;
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel(dialog);
        });
        btnUpdate.setOnClickListener(v -> {

            if (selected[0] != -1) {
                dialog.dismiss();
                if (listener != null) listener.onInstall(dialog, selected[0]);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.str_select_any_method), Toast.LENGTH_LONG).show();
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Both buttons report to the listener before dismissing; Back closes the dialog without any
     * call.
     */
    public static void showRestartDialog(Context mContext, final ConfirmListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_restart);

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(v -> {
            if (listener != null) listener.onCancel(dialog);
            dialog.dismiss();
        });
        btnYes.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Same as showRestartDialog, except that message replaces the layout's text_exit text.
     */
    public static void showRestartMessageDialog(final Context mContext, final ConfirmListener listener, String message) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_restart);

        TextView txtExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        txtExit.setText(message);

        btnNo.setOnClickListener(v -> {
            if (listener != null) listener.onCancel(dialog);
            dialog.dismiss();
        });
        btnYes.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * mContext must be an Activity, since OK hands it to PlaybackHelper.requestSdPermission. path
     * goes into the instruction text so the user sees which location needs write access.
     */
    public static void showSdPermissionDialog(final Context mContext, String path) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_sd_permission);

        TextView textIns = dialog.findViewById(R.id.text_instruction);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        textIns.setText(String.format(mContext.getString(R.string.dialog_ins_write_access_required_sd_card), path));

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnOK.setOnClickListener(v -> {
            dialog.dismiss();
            PlaybackHelper.requestSdPermission((Activity) mContext);
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Checks the entry against the passcode in the remote configuration, not a locally stored one.
     * The outcomes mirror showParentalControlDialog: a match reports and dismisses, a mismatch
     * clears the field and refocuses it, and an empty field only shows an error.
     */
    public static void showSetPasscodeDialog(final Context mContext, final ParentalControlListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_setting_passcode);

        EditText passwordET = dialog.findViewById(R.id.et_password);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        passwordET.requestFocus();

        btnCancel.setOnClickListener(v -> {
            UtilMethods.hideKeyboard(mContext, btnCancel);
            if (listener != null) listener.onCancel(dialog);
            dialog.dismiss();
        });
        btnOK.setOnClickListener(v -> {
            String pass = passwordET.getText().toString();
            if (!TextUtils.isEmpty(pass)) {
                if (pass.equals(MyApplication.getRemoteConfig().getApp_settings_passcode())) {
                    if (listener != null) listener.onSuccess(dialog);
                    dialog.dismiss();
                } else {
                    passwordET.setError(mContext.getString(R.string.str_error_incorrect_passcode));
                    passwordET.setText("");
                    passwordET.requestFocus();
                }
            } else {
                passwordET.setError(mContext.getString(R.string.str_enter_passcode));
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Non-cancelable, so the user must Submit or press Close. The code is uppercased in the
     * default locale before the length check, so "ab12" is submitted as "AB12". Whitespace is not
     * trimmed, so a single space counts as a code.
     */
    public static void showSmartTvCodeDialog(final Context mContext, final SmartTvCodeListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_smarttvprocode);

        EditText codeET = dialog.findViewById(R.id.et_code);
        TextView btnSubmit = dialog.findViewById(R.id.btn_submit);
        TextView btnClose = dialog.findViewById(R.id.btn_close_app);

        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClose(dialog);
            }
        });
        btnSubmit.setOnClickListener(v -> {
            String code = codeET.getText().toString().toUpperCase();
            if (code.length() > 0) {
                if (listener != null) {
                    listener.onSubmit(dialog, code);
                }
                dialog.dismiss();
            } else {
                codeET.setError(mContext.getString(R.string.str_enter_code));
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Picks the sort value to preselect from preferences, based on the host Activity type and
     * mediaType, and stores it in the shared AppConstants.selectedSortOption. Each row tap then
     * writes that shared value at once, while only OK after a tap calls onSort.
     */
    public static void showSortByDialog(Context mContext, final SortListener listener, @Nullable String mediaType) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_sort_by);

        LinearLayout llDefault = dialog.findViewById(R.id.ll_default);
        LinearLayout llAtoZ = dialog.findViewById(R.id.ll_az);
        LinearLayout llZtoA = dialog.findViewById(R.id.ll_za);
        LinearLayout llLatest = dialog.findViewById(R.id.ll_latest);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        final TextView txtlatestrecentlyadded = dialog.findViewById(R.id.txtlatestrecentlyadded);
        // 0 means no row was tapped in this dialog. OK then dismisses without calling onSort, even
        // though a row was shown as preselected.
        final int[] selected = {0};

        // The latest row is shown only for MovieSeriesActivity, relabelled as recently added;
        // elsewhere it keeps the visibility set in the layout.
        if (mContext instanceof MovieSeriesActivity) {
            llLatest.setVisibility(View.VISIBLE);
            txtlatestrecentlyadded.setText(mContext.getResources().getString(R.string.str_recently_added));
        }

        // For movie or series, the general media sort is loaded first, and the host checks below
        // may replace it. Any other mediaType, or a null one, leaves the previous shared value in
        // place.
        if (mediaType != null && !mediaType.equals("")) {

            if (mediaType.equals("movie")) {
                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getMovieSortType();
            } else if (mediaType.equals("series")) {
                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getSeriesSortType();
            }
        }

        UtilMethods.debugLog("currently_selecte before", String.valueOf(AppConstants.selectedSortOption));

        // Inside CategoryListActivity, mediaType is compared without a null check, so callers
        // there must pass one. live, epg and catch_up share one category sort; for example,
        // mediaType "epg" loads getCategoryLiveSort().
        if (mContext instanceof CategoryListActivity) {
            Log.e(TAG, "showSortingDialog: mContext isn of cat & mediatype = " + mediaType);
            if (mediaType.equals("movie")) {

                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getCategoryMovieSort();
            } else if (mediaType.equals("series")) {
                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getCategorySeriesSort();
            } else if (mediaType.equals("live") || mediaType.equals("epg") || mediaType.equals("catch_up")) {
                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getCategoryLiveSort();

            } else if (mediaType.equals("24_7")) {
                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getCategory247Sort();
            }
        } else if (mContext instanceof LiveTVActivity) {
            Log.e(TAG, "showSortingDialog: mContext not isn of cat");
            // Because && binds tighter than ||, this reads as: mediaType is non-null and equals
            // live, epg or catch_up.
            if (mediaType != null && mediaType.equals("live") || mediaType != null && mediaType.equals("epg") || mediaType != null && mediaType.equals("catch_up")) {
                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getLiveTvSort();
            }
        } else if (mContext instanceof LiveTVActivity247) {
            Log.e(TAG, "showSortingDialog: mContext not isn of cat");

            if (mediaType != null && mediaType.equals("24_7")) {
                AppConstants.selectedSortOption = MyApplication.getInstance().getPrefManager().getLiveTv247Sort();
            }
        } else {
            Log.e(TAG, "showSortingDialog: mContext not isn of cat and LiveTVActivity");
        }
        UtilMethods.debugLog("currently_selecte after", String.valueOf(AppConstants.selectedSortOption));
        // currentSort is fixed when the dialog opens; a value outside 1 to 4 leaves every row
        // unselected.
        int currentSort = AppConstants.selectedSortOption;

        // 1 = default, 2 = latest, 3 = A-Z, 4 = Z-A
        if (currentSort == 3) {

            llAtoZ.setSelected(true);

        } else if (currentSort == 4) {

            llZtoA.setSelected(true);
        } else if (currentSort == 1) {

            llDefault.setSelected(true);
        } else if (currentSort == 2) {

            llLatest.setSelected(true);
        }

        // Each row tap keeps exactly one row selected and writes AppConstants.selectedSortOption
        // immediately, so Cancel leaves the last tapped value in that shared field.
        llDefault.setOnClickListener(v -> {
            llDefault.setSelected(true);
            llAtoZ.setSelected(false);
            llZtoA.setSelected(false);
            llLatest.setSelected(false);

            selected[0] = 1;
            AppConstants.selectedSortOption = 1;
        });
        llAtoZ.setOnClickListener(v -> {
            llDefault.setSelected(false);
            llAtoZ.setSelected(true);
            llZtoA.setSelected(false);
            llLatest.setSelected(false);

            selected[0] = 3;
            AppConstants.selectedSortOption = 3;
        });
        llZtoA.setOnClickListener(v -> {
            llDefault.setSelected(false);
            llAtoZ.setSelected(false);
            llZtoA.setSelected(true);
            llLatest.setSelected(false);

            selected[0] = 4;
            AppConstants.selectedSortOption = 4;
        });
        llLatest.setOnClickListener(v -> {
            llDefault.setSelected(false);
            llAtoZ.setSelected(false);
            llZtoA.setSelected(false);
            llLatest.setSelected(true);

            selected[0] = 2;
            AppConstants.selectedSortOption = 2;
        });
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Dismisses before reporting; with a null listener nothing else happens.
        btnOK.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                Log.e(TAG, "onClick: onSortData :" + selected[0]);
                if (selected[0] != 0) {
                    listener.onSort(dialog, selected[0]);
                }
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


    /**
     * Variant of showStartRecordingDialog for LiveChannelModel247 channels, without the
     * saved-label branch. Simple mode hands a duration in minutes to sendRecordingToPlugin.
     * Schedule mode validates the start and end times and passes a RecordingScheduleModel to
     * PlaybackHelper.scheduleRecording. The tabs switch mode on both click and focus, so moving
     * the D-pad across them already changes the visible fields.
     */
    public static void showStartRecordingDialog247(final Context mContext, LiveChannelModel247 channel, String
            fileName, String streamUrl, ConnectionInfoModel connectionInfoModel) {


        // Stored for deleteScheduledRecording, which reads it back through getContext().
        context = mContext;
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_start_recording);

        TextView textSimpleRec = dialog.findViewById(R.id.header_simple_recording);
        TextView textScheduleRec = dialog.findViewById(R.id.header_schedule_recording);

        EditText nameET = dialog.findViewById(R.id.et_name);
        EditText durationET = dialog.findViewById(R.id.et_duration);

        TextView startTimeText = dialog.findViewById(R.id.et_start_time);
        TextView endTimeText = dialog.findViewById(R.id.et_end_time);
        LinearLayout scheduleLL = dialog.findViewById(R.id.ll_schedule_recording_field);

        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        TextView textChangeDir = dialog.findViewById(R.id.btn_change_directory);
        TextView textRecordingPath = dialog.findViewById(R.id.text_recording_path);

        // Held in an array so both tab listeners and the OK handler read and change one shared
        // flag.
        final boolean[] isSchedule = {false};

        textSimpleRec.requestFocus();

        textScheduleRec.setSelected(false);
        textSimpleRec.setSelected(true);
        scheduleLL.setVisibility(View.GONE);
        durationET.setVisibility(View.VISIBLE);

        // Simple mode hides the schedule fields and routes focus down from name to duration,
        // change directory, then OK.
        textSimpleRec.setOnClickListener(v -> {
            textScheduleRec.setSelected(false);
            v.setSelected(true);
            scheduleLL.setVisibility(View.GONE);
            durationET.setVisibility(View.VISIBLE);

            isSchedule[0] = false;
            nameET.setNextFocusDownId(R.id.et_duration);
            durationET.setNextFocusDownId(R.id.btn_change_directory);
            textChangeDir.setNextFocusDownId(R.id.btn_ok);

        });
        // Schedule mode hides the duration field and routes focus down from name to the start
        // time, then right to the end time.
        textScheduleRec.setOnClickListener(v -> {
            textSimpleRec.setSelected(false);
            v.setSelected(true);
            scheduleLL.setVisibility(View.VISIBLE);
            durationET.setVisibility(View.GONE);
            isSchedule[0] = true;
            nameET.setNextFocusDownId(R.id.et_start_time);
            startTimeText.setNextFocusRightId(R.id.et_end_time);
        });

        // Focus alone switches the mode, mirroring the click listener, so the OK handler uses
        // whichever tab last gained focus or was clicked.
        textSimpleRec.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textScheduleRec.setSelected(false);
                v.setSelected(true);
                scheduleLL.setVisibility(View.GONE);
                durationET.setVisibility(View.VISIBLE);

                isSchedule[0] = false;
                nameET.setNextFocusDownId(R.id.et_duration);
                durationET.setNextFocusDownId(R.id.btn_change_directory);
                textChangeDir.setNextFocusDownId(R.id.btn_ok);

            }
        });

        textScheduleRec.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textSimpleRec.setSelected(false);
                v.setSelected(true);
                scheduleLL.setVisibility(View.VISIBLE);
                durationET.setVisibility(View.GONE);
                isSchedule[0] = true;
                nameET.setNextFocusDownId(R.id.et_start_time);
                startTimeText.setNextFocusRightId(R.id.et_end_time);
            }
        });

        // isSchedule[0] is still false here, so this sets up the simple-mode focus chain.
        if (isSchedule[0]) {
            nameET.setNextFocusDownId(R.id.et_start_time);
            startTimeText.setNextFocusRightId(R.id.et_end_time);
        } else {
            nameET.setNextFocusDownId(R.id.et_duration);
            durationET.setNextFocusDownId(R.id.btn_change_directory);
            textChangeDir.setNextFocusDownId(R.id.btn_ok);
        }

        UtilMethods.debugLog("recording_dialog1212_name", String.valueOf(fileName));
        String fileNew = PlaybackHelper.getFileName(fileName);
        UtilMethods.debugLog("recording_dialog1212_name1111", String.valueOf(fileNew));
        // The name from PlaybackHelper.getFileName loses every ".mp4" for editing, and OK appends
        // ".mp4" again. So "match.mp4" shows as "match" and is saved as "match.mp4".
        nameET.setText(fileNew.replace(".mp4", ""));


        String recordingPath = MyApplication.getInstance().getPrefManager().getRecordingPath();
        UtilMethods.debugLog("recording_dialog1212_storage_path", String.valueOf(recordingPath));
        textRecordingPath.setText(recordingPath);

        startTimeText.setOnClickListener(v -> {
            PlaybackHelper.showDateTimePicker(mContext, startTimeText);
        });
        endTimeText.setOnClickListener(v -> {
            PlaybackHelper.showDateTimePicker(mContext, endTimeText);
        });

        textChangeDir.setOnClickListener(v -> {
            // The folder picker writes into textRecordingPath, but OK reads the recording path
            // from preferences, not from this view.
            PlaybackHelper.showFolderPicker(mContext, textRecordingPath, null);
        });
        btnCancel.setOnClickListener(v -> {
            UtilMethods.hideKeyboard(mContext, btnCancel);
            dialog.dismiss();
        });
        btnOK.setOnClickListener(v -> {
            // Each run of characters other than letters, digits, & and . becomes one underscore.
            // For example, "News 24: Live" becomes "News_24_Live".
            String name = nameET.getText().toString().replaceAll("[^a-zA-Z0-9&.]+", "_");

            // Only an empty result is refused; a name made only of spaces becomes "_" and passes.
            if (name.length() == 0) {
                nameET.setError(mContext.getString(R.string.dialog_enter_name));
            } else {
                if (isSchedule[0]) {
                    String start_time = startTimeText.getText().toString();
                    String end_time = endTimeText.getText().toString();
                    if (TextUtils.isEmpty(start_time)) {
                        startTimeText.setError(mContext.getString(R.string.dialog_enter_start_time));
                    } else if (TextUtils.isEmpty(end_time)) {
                        endTimeText.setError(mContext.getString(R.string.dialog_enter_end_time));
                    } else {
                        // Times are parsed with dateFormatPattern, so a minute is the finest unit.
                        // The start is compared with the clock at the moment OK is pressed.
                        long startTime = UtilMethods.parseDateToMillis(startTimeText.getText().toString(), dateFormatPattern);
                        if (startTime < System.currentTimeMillis()) {
                            startTimeText.setError("Start time should be grater than current time.");
                        } else {

                            long endTime = UtilMethods.parseDateToMillis(endTimeText.getText().toString(), dateFormatPattern);
                            // Only an end before the start is refused; an end equal to the start
                            // passes this check.
                            if (endTime < startTime) {
                                endTimeText.setError("End time should be grater than start time.");
                            } else {
                                // Filled from the channel, the cleaned name plus ".mp4", the
                                // parsed times and current preferences; the end time goes through
                                // LiveEPGFragment.adjustEndTime before it is stored.
                                RecordingScheduleModel pendingSchedule = new RecordingScheduleModel();

                                Format formatter = PlaybackHelper.getDateFormat(mContext);
                                Log.e(TAG, "onPostExecute: before time:" + formatter.format(pendingSchedule.getEndTime()));
                                Log.e(TAG, "onPostExecute: after time:" + formatter.format(LiveEPGFragment.adjustEndTime(pendingSchedule.getEndTime())));
                                pendingSchedule.setConnection_id(channel.getConnection_id());
                                pendingSchedule.setShowName(name + ".mp4");
                                pendingSchedule.setChannelName(channel.getName());
                                pendingSchedule.setStartTime(startTime);
                                pendingSchedule.setEndTime(LiveEPGFragment.adjustEndTime(endTime));
                                pendingSchedule.setUrl(streamUrl);
                                pendingSchedule.setRecordpath(MyApplication.getInstance().getPrefManager().getRecordingPath());
                                pendingSchedule.setPkgname(MyApplication.getContext().getPackageName());
                                pendingSchedule.setStatus(mContext.getString(R.string.recording_panding));
                                PlaybackHelper.scheduleRecording(mContext, pendingSchedule, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                                dialog.dismiss();
                            }
                        }
                    }
                } else {
                    String durationText = durationET.getText().toString();
                    // An empty duration becomes "0", so it gets the duration error instead of
                    // reaching parseInt empty; "30" sends a 30-minute recording.
                    if (durationText.equals("")) {
                        durationText = "0";
                    }
                    int minute = Integer.parseInt(durationText);
                    if (minute != 0) {
                        // The dialog closes only after the hand-off, which may start an activity
                        // from mContext.
                        CustomDialogs.sendRecordingToPlugin(mContext, name + ".mp4", streamUrl, minute, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                        dialog.dismiss();
                    } else {
                        durationET.setError(mContext.getString(R.string.dialog_duration_error));
                    }
                }
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Same flow as showStartRecordingDialog247, but for LiveChannelModel channels. It adds the
     * ChannelReporter.isEnabled() branch, which shows the save label and path as fixed text and
     * hides the change-directory button.
     */
    public static void showStartRecordingDialog(final Context mContext, LiveChannelModel channel, String fileName, String streamUrl, ConnectionInfoModel connectionInfoModel) {

        context = mContext;
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_start_recording);

        TextView textSimpleRec = dialog.findViewById(R.id.header_simple_recording);
        TextView textScheduleRec = dialog.findViewById(R.id.header_schedule_recording);

        EditText nameET = dialog.findViewById(R.id.et_name);
        EditText durationET = dialog.findViewById(R.id.et_duration);

        TextView textSaved = dialog.findViewById(R.id.textRecordingSaveLabel);
        textSaved.setVisibility(View.GONE);

        TextView startTimeText = dialog.findViewById(R.id.et_start_time);
        TextView endTimeText = dialog.findViewById(R.id.et_end_time);
        LinearLayout scheduleLL = dialog.findViewById(R.id.ll_schedule_recording_field);

        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        TextView textChangeDir = dialog.findViewById(R.id.btn_change_directory);
        TextView textRecordingPath = dialog.findViewById(R.id.text_recording_path);

        final boolean[] isSchedule = {false};

        textSimpleRec.requestFocus();

        textScheduleRec.setSelected(false);
        textSimpleRec.setSelected(true);
        scheduleLL.setVisibility(View.GONE);
        durationET.setVisibility(View.VISIBLE);

        // When enabled, the path text loses its background and may wrap to two lines, so it shows
        // as a label rather than an editable field.
        if (ChannelReporter.isEnabled()) {
            textSaved.setVisibility(View.VISIBLE);
            textRecordingPath.setMaxLines(2);
            textRecordingPath.setBackground(null);
            textChangeDir.setVisibility(View.GONE);
        } else {
            textSaved.setVisibility(View.GONE);
        }

        textSimpleRec.setOnClickListener(v -> {
            textScheduleRec.setSelected(false);
            v.setSelected(true);
            scheduleLL.setVisibility(View.GONE);
            durationET.setVisibility(View.VISIBLE);

            isSchedule[0] = false;
            nameET.setNextFocusDownId(R.id.et_duration);
            durationET.setNextFocusDownId(R.id.btn_change_directory);
            textChangeDir.setNextFocusDownId(R.id.btn_ok);

        });
        textScheduleRec.setOnClickListener(v -> {
            textSimpleRec.setSelected(false);
            v.setSelected(true);
            scheduleLL.setVisibility(View.VISIBLE);
            durationET.setVisibility(View.GONE);
            isSchedule[0] = true;
            nameET.setNextFocusDownId(R.id.et_start_time);
            startTimeText.setNextFocusRightId(R.id.et_end_time);
        });

        textSimpleRec.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textScheduleRec.setSelected(false);
                v.setSelected(true);
                scheduleLL.setVisibility(View.GONE);
                durationET.setVisibility(View.VISIBLE);

                isSchedule[0] = false;
                nameET.setNextFocusDownId(R.id.et_duration);
                durationET.setNextFocusDownId(R.id.btn_change_directory);
                textChangeDir.setNextFocusDownId(R.id.btn_ok);

            }
        });

        textScheduleRec.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textSimpleRec.setSelected(false);
                v.setSelected(true);
                scheduleLL.setVisibility(View.VISIBLE);
                durationET.setVisibility(View.GONE);
                isSchedule[0] = true;
                nameET.setNextFocusDownId(R.id.et_start_time);
                startTimeText.setNextFocusRightId(R.id.et_end_time);
            }
        });

        if (isSchedule[0]) {
            nameET.setNextFocusDownId(R.id.et_start_time);
            startTimeText.setNextFocusRightId(R.id.et_end_time);
        } else {
            nameET.setNextFocusDownId(R.id.et_duration);
            durationET.setNextFocusDownId(R.id.btn_change_directory);
            textChangeDir.setNextFocusDownId(R.id.btn_ok);
        }

        UtilMethods.debugLog("recording_dialog1212_name", String.valueOf(fileName));
        String fileNew = PlaybackHelper.getFileName(fileName);
        UtilMethods.debugLog("recording_dialog1212_name1111", String.valueOf(fileNew));
        nameET.setText(fileNew.replace(".mp4", ""));


        String recordingPath = MyApplication.getInstance().getPrefManager().getRecordingPath();
        UtilMethods.debugLog("recording_dialog1212_storage_path", String.valueOf(recordingPath));
        textRecordingPath.setText(recordingPath);

        startTimeText.setOnClickListener(v -> {
            PlaybackHelper.showDateTimePicker(mContext, startTimeText);
        });
        endTimeText.setOnClickListener(v -> {
            PlaybackHelper.showDateTimePicker(mContext, endTimeText);
        });

        textChangeDir.setOnClickListener(v -> {

            PlaybackHelper.showFolderPicker(mContext, textRecordingPath, null);
        });
        btnCancel.setOnClickListener(v -> {
            UtilMethods.hideKeyboard(mContext, btnCancel);
            dialog.dismiss();
        });
        btnOK.setOnClickListener(v -> {
            // Same name cleaning as the 247 variant: runs of characters other than letters,
            // digits, & and . become a single underscore.
            String name = nameET.getText().toString().replaceAll("[^a-zA-Z0-9&.]+", "_");

            if (name.length() == 0) {
                nameET.setError(mContext.getString(R.string.dialog_enter_name));
            } else {
                if (isSchedule[0]) {
                    String start_time = startTimeText.getText().toString();
                    String end_time = endTimeText.getText().toString();
                    if (TextUtils.isEmpty(start_time)) {
                        startTimeText.setError(mContext.getString(R.string.dialog_enter_start_time));
                    } else if (TextUtils.isEmpty(end_time)) {
                        endTimeText.setError(mContext.getString(R.string.dialog_enter_end_time));
                    } else {
                        // Same time rules as the 247 variant: a start in the past is refused, and
                        // an end equal to the start is accepted.
                        long startTime = UtilMethods.parseDateToMillis(startTimeText.getText().toString(), dateFormatPattern);
                        if (startTime < System.currentTimeMillis()) {
                            startTimeText.setError("Start time should be grater than current time.");
                        } else {
                            long endTime = UtilMethods.parseDateToMillis(endTimeText.getText().toString(), dateFormatPattern);
                            if (endTime < startTime) {
                                endTimeText.setError("End time should be grater than start time.");
                            } else {
                                RecordingScheduleModel pendingSchedule = new RecordingScheduleModel();
                                Format formatter = PlaybackHelper.getDateFormat(mContext);
                                Log.e(TAG, "onPostExecute: before time:" + formatter.format(pendingSchedule.getEndTime()));
                                Log.e(TAG, "onPostExecute: after time:" + formatter.format(LiveEPGFragment.adjustEndTime(pendingSchedule.getEndTime())));
                                pendingSchedule.setConnection_id(channel.getConnection_id());
                                pendingSchedule.setShowName(name + ".mp4");
                                pendingSchedule.setChannelName(channel.getName());
                                pendingSchedule.setStartTime(startTime);
                                pendingSchedule.setEndTime(LiveEPGFragment.adjustEndTime(endTime));
                                pendingSchedule.setUrl(streamUrl);
                                pendingSchedule.setRecordpath(MyApplication.getInstance().getPrefManager().getRecordingPath());
                                pendingSchedule.setPkgname(MyApplication.getContext().getPackageName());
                                pendingSchedule.setStatus(mContext.getString(R.string.recording_panding));
                                PlaybackHelper.scheduleRecording(mContext, pendingSchedule, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                                dialog.dismiss();
                            }
                        }
                    }
                } else {
                    String durationText = durationET.getText().toString();
                    if (durationText.equals("")) {
                        durationText = "0";
                    }
                    // Zero minutes keeps the dialog open with an error; any other value goes to
                    // sendRecordingToPlugin.
                    int minute = Integer.parseInt(durationText);
                    if (minute != 0) {
                        CustomDialogs.sendRecordingToPlugin(mContext, name + ".mp4", streamUrl, minute, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                        dialog.dismiss();
                    } else {
                        durationET.setError(mContext.getString(R.string.dialog_duration_error));
                    }
                }
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


    /**
     * Browses storage starting from the root list, replacing the contents of the one items list
     * shared with the adapter on each tap. OK stays hidden at the root and appears once a folder
     * is open, and it reports the path shown in text_current_folder. Folders outside primary
     * external storage open only when a saved tree URI resolves to a DocumentFile; otherwise the
     * SD permission dialog opens and the list stays where it is.
     */
    public static void showStorageDialog(Context context, String title, final FolderSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_storage);

        RecyclerView recyclerView = (VerticalGridView) dialog.findViewById(R.id.recycler_storage);
        TextView textTitle = dialog.findViewById(R.id.text_title);
        TextView textCurrentFolder = dialog.findViewById(R.id.text_current_folder);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        textTitle.setText(title);
        textCurrentFolder.setText("/storage");


        StorageBrowser storageBrowser = new StorageBrowser(context);
        ArrayList<StorageBrowser.StorageItem> items = storageBrowser.getRootStorageItems();
        btnOK.setVisibility(View.GONE);


        // items is the same list the adapter displays, so each clear, addAll and
        // notifyDataSetChanged must run together, or the adapter shows stale or missing rows.
        storageAdapter = new StorageAdapter(context, items, new StorageAdapter.StorageAdapterListener() {
            @Override
            public void onItemClick(StorageAdapter.StorageViewHolder holder, int position) {

                StorageBrowser.StorageItem item = items.get(position);

                // Tapping the primary external storage root opens it directly, with no SAF check.
                if (item.getPath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    Log.e(TAG, "onClick: if");

                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    textCurrentFolder.setText(path);
                    items.clear();
                    items.addAll(storageBrowser.getStorageItems(path, false));
                    if (getStorageAdapter() != null) {
                        getStorageAdapter().notifyDataSetChanged();
                    }
                    btnOK.setVisibility(View.VISIBLE);


                } else if (item.getPath().equals("root")) {
                    Log.e(TAG, "onClick: else if");
                    // An item whose path is the literal "root" leads back to the volume list and
                    // hides OK again.
                    btnOK.setVisibility(View.GONE);

                    textCurrentFolder.setText("/storage");
                    items.clear();
                    items.addAll(storageBrowser.getRootStorageItems());
                    if (getStorageAdapter() != null) {
                        getStorageAdapter().notifyDataSetChanged();
                    }


                } else {
                    Log.e(TAG, "onClick: else ");
                    boolean isSafRequired;
                    String oldPath = MyApplication.getInstance().getPrefManager().getExternalUrl();
                    UtilMethods.debugLog("per123_external_uri", String.valueOf(oldPath));
                    // SAF is treated as required unless a saved external URL parses into a
                    // DocumentFile tree.
                    isSafRequired = true;
                    if (oldPath != null) {
                        DocumentFile fileOld = DocumentFile.fromTreeUri(context, Uri.parse(oldPath));
                        UtilMethods.debugLog("per123_document", String.valueOf(fileOld));
                        if (fileOld != null) {
                            isSafRequired = false;
                        }
                    }
                    UtilMethods.debugLog("per123_", String.valueOf(isSafRequired));
                    UtilMethods.debugLog("per123_model.getFile_path()", String.valueOf(item.getPath()));

                    // Paths outside primary storage need SAF access unless a tree URI was already granted
                    if (!item.getPath().contains(Environment.getExternalStorageDirectory().getAbsolutePath()) && isSafRequired) {
                        UtilMethods.debugLog("per123_", "ifff");
                        // The list stays unchanged; the folder opens only on a later tap, after
                        // the stored URL resolves.
                        showSdPermissionDialog(context, item.getPath());
                        return;
                    }

                    btnOK.setVisibility(View.VISIBLE);
                    String path = item.getPath();
                    textCurrentFolder.setText(path);
                    items.clear();
                    items.addAll(storageBrowser.getStorageItems(path, false));
                    if (getStorageAdapter() != null) {
                        getStorageAdapter().notifyDataSetChanged();
                    }


                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(storageAdapter);

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Reports the folder label's text. "/storage" is never reported, because OK is hidden
        // whenever that label shows.
        btnOK.setOnClickListener(v -> {
            if (listener != null)
                listener.onFolderSelected(textCurrentFolder.getText().toString());
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Keeps the layout's own title and button text. Cancel and a valid choice both dismiss before
     * notifying, and the selection values are the same 1 and 2 as in showInstallByDialog.
     */
    public static void showInstallMethodDialog(Context mContext, final InstallMethodListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_update_by);

        LinearLayout llByPlayStore = dialog.findViewById(R.id.ll_by_playstore);
        LinearLayout llByAPK = dialog.findViewById(R.id.ll_by_apk);
        TextView btnUpdate = dialog.findViewById(R.id.btn_update);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        final int[] selected = {-1};

        llByPlayStore.setOnClickListener(v -> {
            llByPlayStore.setSelected(true);
            llByAPK.setSelected(false);
            selected[0] = 1;
        });

        llByAPK.setOnClickListener(v -> {
            llByPlayStore.setSelected(false);
            llByAPK.setSelected(true);
            selected[0] = 2;
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel(dialog);
        });
        btnUpdate.setOnClickListener(v -> {
            if (selected[0] != -1) {
                dialog.dismiss();
                if (listener != null) listener.onInstall(dialog, selected[0]);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.str_select_any_method), Toast.LENGTH_LONG).show();
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Non-cancelable. When the remote config sets force update, the remind button is hidden and
     * Update is the only way out. With no config, the layout's default message stays and remind is
     * shown. mContext must be an Activity, and nothing is shown once it is destroyed.
     */
    public static void showVersionUpdateDialog(Context mContext, final UpdateListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_version);

        TextView textView = dialog.findViewById(R.id.text_msg);
        TextView btnRemindMe = dialog.findViewById(R.id.btn_remind_me);
        TextView btnUpdate = dialog.findViewById(R.id.btn_update);

        RemoteConfigModel config = MyApplication.getRemoteConfig();

        if (config != null) {
            textView.setText(config.getVersion_message());
        }

        btnRemindMe.setVisibility((config != null && config.isVersion_force_update()) ? View.GONE : View.VISIBLE);

        btnRemindMe.setOnClickListener(v -> {
            if (listener != null) listener.onRemindLater(dialog);
            dialog.dismiss();
        });
        btnUpdate.setOnClickListener(v -> {
            if (listener != null) listener.onUpdate(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (!((Activity) mContext).isDestroyed()) {
            dialog.show();
        }
    }


    /**
     * Both buttons dismiss first, then report, passing the now-dismissed dialog.
     */
    public static void showAskPermissionDialog(Context context, final PermissionListener myListener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_askpermission);

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
            if (myListener != null) myListener.onNo(dialog);
        });
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            if (myListener != null) myListener.onYes(dialog);
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Uses the default dialog theme, not ThemeDialog, and keeps the layout's own size. The Lottie
     * animation loops without end, and setCancelable(false) blocks Back, so dismissLoadingDialog
     * is the only way to close it.
     */
    public static void showLoadingDialog(Context context, String message) {
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_loading);

        LottieAnimationView animationView = loadingDialog.findViewById(R.id.lav_loading);

        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setRepeatMode(LottieDrawable.RESTART);
        animationView.playAnimation();

        TextView txtLoading = loadingDialog.findViewById(R.id.txt_loading);
        txtLoading.setText(message);

        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Returns without showing anything when the context is null. reward fills the body and
     * rewardType the header; both buttons only dismiss.
     */
    public static void showRewardedVideoDialog(Context mContext, String rewardType, String reward, RewardCallback callback) {

        if (mContext == null) {
            return;
        }

        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_watch_rewarded_video);

        TextView textReward = dialog.findViewById(R.id.text_reward);
        TextView textHeader = dialog.findViewById(R.id.text_header);
        TextView btnWatch = dialog.findViewById(R.id.btn_watch);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        textReward.setText(reward);
        textHeader.setText(rewardType);

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btnWatch.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

    }

    /**
     * The window type is chosen by overwriting it per API level. Below 23 it ends as
     * TYPE_SYSTEM_ALERT, from 23 to 25 as TYPE_TOAST, and from 26 on as TYPE_APPLICATION_OVERLAY,
     * because the O check runs after the M check.
     */
    public static void showNoInternetDialog(Context context, String message, final NoInternetListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_recording_no_internet_);

        TextView textInternet = dialog.findViewById(R.id.text_instruction);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnRetry = dialog.findViewById(R.id.btn_ok);

        textInternet.setText(message);

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel(dialog);
        });
        btnRetry.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onRetry(dialog);
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setType(WindowManager.LayoutParams.TYPE_TOAST);
        }

        // Must stay after the M block; swapping the two would leave API 26 and later with
        // TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, TYPE_APPLICATION_OVERLAY windows need the draw-over-other-apps
            // permission.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        dialog.show();
    }

    /**
     * Unlike the other yes/no dialogs, the listener is called without a null check here, so it
     * must be non-null.
     */
    public static void showRefreshDataDialog(Context mContext, String warningMsg, final YesNoListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_refreshdatawarning);

        TextView txtmsg = dialog.findViewById(R.id.text_msg);
        TextView btnNo = dialog.findViewById(R.id.btn_no);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);


        txtmsg.setText(warningMsg);

        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNo(dialog);
        });
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onYes(dialog);
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Does nothing if showLoadingDialog has never run; otherwise it closes the most recently
     * created loading dialog.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns the context stored by the last start-recording dialog, or null if neither has run.
     */
    public static Context getContext() {
        return context;
    }

    public static StorageAdapter getStorageAdapter() {
        return storageAdapter;
    }

    /**
     * Writes the auto-boot preference for either answer before dismissing, and calls onDone in
     * both cases. The listener can learn the choice only by reading the preference.
     */
    public static void showAutoBootDialog(Context mContext, final AutoBootListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_auto_boot);

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(v -> {
            MyApplication.getInstance().getPrefManager().setAutoBootEnabled(false);
            dialog.dismiss();
            if (listener != null) {
                listener.onDone(dialog);
            }
        });
        btnYes.setOnClickListener(v -> {
            MyApplication.getInstance().getPrefManager().setAutoBootEnabled(true);
            dialog.dismiss();
            if (listener != null) {
                listener.onDone(dialog);
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Returns true when the new range does not clash with the existing one.
     * It returns false on a clash, and also when a value can't be reparsed.
     */
    public static boolean isTimeSlotFree(long existingStart, long existingEnd, long newStart, long newEnd) {
        try {
            // Each long is formatted with formatDate and parsed back, which drops seconds and
            // milliseconds; 10:59:59 becomes 10:59.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);

            boolean overlapping = false, exceed = false;

            Date date = sdf.parse(formatDate(existingEnd));
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(date);
            // The same one-day shift is added to all four values before they are compared.
            endTime.add(Calendar.DATE, 1);

            date = sdf.parse(formatDate(existingStart));
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(date);
            startTime.add(Calendar.DATE, 1);

            date = sdf.parse(formatDate(newStart));
            Calendar newTimeStart = Calendar.getInstance();
            newTimeStart.setTime(date);
            newTimeStart.add(Calendar.DATE, 1);

            date = sdf.parse(formatDate(newEnd));
            Calendar newTimeEnd = Calendar.getInstance();
            newTimeEnd.setTime(date);
            newTimeEnd.add(Calendar.DATE, 1);

            Date newTime = newTimeStart.getTime();
            // A new start strictly inside the existing range clashes; for example, an existing
            // range of 10:00-11:00 and a new start of 10:30.
            if (newTime.after(startTime.getTime()) && newTime.before(endTime.getTime())) {
                overlapping = true;
            }

            newTime = newTimeEnd.getTime();
            // A new end strictly inside the range clashes too. Touching ranges pass: a new
            // 11:00-12:00 next to an existing 10:00-11:00 fails none of the checks and returns
            // true.
            if (newTime.after(startTime.getTime()) && newTime.before(endTime.getTime())) {
                exceed = true;
            }

            // A new range that covers the whole existing one, or is the same, clashes too.
            if (!newTimeStart.getTime().after(startTime.getTime()) && !newTime.before(endTime.getTime())) {
                // For example, a new 09:00-12:00 around an existing 10:00-11:00, or the exact same
                // 10:00-11:00, lands here.
                overlapping = true;
            }

            return !exceed && !overlapping;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when a ParseException is thrown, so a parse failure counts as a clash.
        return false;
    }

    /**
     * Deletes the row on a background thread and returns at once, with no completion callback. It
     * reads the static context, so a start-recording dialog must have run first.
     */
    @SuppressLint("StaticFieldLeak")
    public static void deleteScheduledRecording(long id) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                DatabaseHelper.getInstance(CustomDialogs.getContext()).deleteRecording(id);
                return null;
            }
        }.execute();
    }

    /**
     * Installs a focus listener that scales the view up by focusScaleUp when it gains focus and
     * records it in focusedView. On focus loss it scales focusedView back and clears its selected
     * state. This replaces any focus listener the view already had.
     */
    public static void setFocusHighlight(View view) {

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Any running animation is cleared first so it can't override the scale set next.
                view.clearAnimation();
                if (hasFocus) {
                    focusedView = view;
                    ViewScaleHelper.setScaleX(focusedView, focusScaleUp);
                    ViewScaleHelper.setScaleY(focusedView, focusScaleUp);

                } else {
                    // Resets focusedView, the last view to gain focus, rather than the view passed
                    // to this callback.
                    if (focusedView != null) {
                        ViewScaleHelper.setScaleX(focusedView, focusScaleNormal);
                        ViewScaleHelper.setScaleY(focusedView, focusScaleNormal);
                        focusedView.setSelected(false);
                    }
                }
            }
        });

    }

    /**
     * Formats in the device's default locale and time zone. isTimeSlotFree parses this output
     * back, so both must keep using dateFormatPattern.
     */
    public static String formatDate(long time) {
        // For example, a local time of 14:07:33 gives text ending in "14:07", without the seconds.
        DateFormat formatter = new SimpleDateFormat(dateFormatPattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }


    /**
     * Closes the dialog before handing off to DashboardTwelveFragment.openDashboard.
     */
    public static void openDashboardFromDialog(Dialog dialog, final Context mContext, View view) {
        dialog.dismiss();
        DashboardTwelveFragment.openDashboard(mContext);
    }

    /**
     * mContext must be an Activity. SplashActivity is started first, and then finishAffinity
     * finishes this activity and the ones below it that share its affinity.
     */
    public static void restartAppFromDialog(Dialog dialog, final Context mContext, View view) {
        dialog.dismiss();
        Intent intent = new Intent(mContext, SplashActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finishAffinity();
    }

    /**
     * Cancel handler for the channel report dialog: hides the keyboard, calls onCancel, then
     * dismisses.
     */
    public static void onCancelClicked(final Context mContext, TextView btnCancel, ConfirmListener myListener, Dialog dialog, View view) {
        UtilMethods.hideKeyboard(mContext, btnCancel);
        if (myListener != null) myListener.onCancel(dialog);
        dialog.dismiss();
    }

    /**
     * Report handler: calls onConfirm while the dialog is still showing, then dismisses.
     */
    public static void onReportChannelClicked(ConfirmListener myListener, Dialog dialog, View view) {
        if (myListener != null) myListener.onConfirm(dialog);
        dialog.dismiss();
    }


    /**
     * Flips the selected state that the resume dialog uses as its remember checkbox.
     */
    public static void toggleSelected(LinearLayout sfLinear, View v) {
        sfLinear.setSelected(!sfLinear.isSelected());
    }


    /**
     * Non-cancelable; both answers report to the listener before the dialog is dismissed.
     */
    public static void showDeclinePermissionDialog(Context mContext, final DeclinePermissionListener myListener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_decline_permission);

        TextView btnNo = dialog.findViewById(R.id.btn_no);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);

        btnNo.setOnClickListener(v -> {
            if (myListener != null) myListener.onNo(dialog);
            dialog.dismiss();
        });
        btnYes.setOnClickListener(v -> {
            if (myListener != null) myListener.onYes(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


    /**
     * Non-cancelable, so Back can't close the prompt. The listener gets onExit or onChangeLayout,
     * with no dialog argument.
     */
    public static void showExitMultiscreenDialog(Context mContext, final MultiscreenListener myListener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit_multiscreen);

        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnChangeLayout = dialog.findViewById(R.id.btn_change_layout);

        btnExit.setOnClickListener(v -> {
            if (myListener != null) myListener.onExit();
            dialog.dismiss();
        });
        btnChangeLayout.setOnClickListener(v -> {
            if (myListener != null) myListener.onChangeLayout();
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * onProgressReady runs before show and before Cancel is wired, handing the listener the bar
     * and label to update. The dialog is returned so its owner can dismiss it when the work ends;
     * Cancel reports and then dismisses.
     */
    public static Dialog showProgressDialog(Context mContext, final ProgressListener myListener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_percentage_progress);

        ProgressBar progressBar = dialog.findViewById(R.id.percentage_progressBar);
        TextView percentageTV = dialog.findViewById(R.id.text_progress_percentage);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        if (myListener != null) myListener.onProgressReady(dialog, progressBar, percentageTV);

        btnCancel.setOnClickListener(v -> {
            if (myListener != null) myListener.onCancel(dialog);
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        return dialog;
    }

    /**
     * Hands a timed recording to the plugin app through an explicit ACTION_SEND intent. If
     * recordingPluginPackage isn't installed, it opens SettingsFragmentActivity with the request
     * extras instead.
     */
    public static void sendRecordingToPlugin(Context context, String recording_file_name, String downloadUrl, int minute, ConnectionInfoModel mConnectionModel, boolean isOtgPathSelected) {
        Log.e(TAG, "abc called : sendplugintorecordnow: ");
        // Lists every activity that accepts ACTION_SEND with any MIME type and builds an explicit
        // intent for each one whose package matches.
        if (PlaybackHelper.isPackageInstalled(context, AppConstants.recordingPluginPackage)) {
            List<Intent> targetShareIntents = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo resInfo = resInfos.get(i);
                String packageName = resInfo.activityInfo.packageName;
                Log.e("Package Name", packageName);
                // Matches by substring, so any package whose name contains recordingPluginPackage
                // qualifies.
                if (packageName.contains(AppConstants.recordingPluginPackage)) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    intent.putExtra("recoding_file_name", recording_file_name);
                    intent.putExtra("downloadUrl", downloadUrl);
                    intent.putExtra("minute", minute);
                    intent.putExtra("pkgname", context.getPackageName());
                    // getdirectrecord is sent as the string "true", not as a boolean.
                    intent.putExtra("getdirectrecord", "true");
                    intent.putExtra("ispathotgselected", DashBoardActivity.isOtgPathSelected());
                    intent.putExtra("path", MyApplication.getInstance().getPrefManager().getRecordingPath());
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }
            // When the plugin is installed but no activity matched, nothing starts and the message
            // goes only to standard output.
            if (targetShareIntents.isEmpty())
                System.out.println("Do not Have Intent");
            else {
                // The first match becomes the chooser's main target and the rest go in
                // EXTRA_INITIAL_INTENTS. With three matches, one is the base and two are extras,
                // so all three are offered.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[0]));
                context.startActivity(chooserIntent);
            }

        } else {
            // The fallback screen gets the connection model, the settings request name, a fixed
            // req_tag of 12 and the reqfor text.
            Intent intent = new Intent(context, SettingsFragmentActivity.class);
            intent.putExtra("req_name", AppConstants.SETTINGS_REQUEST_NAME);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", mConnectionModel);
            intent.putExtra("reqfor", "Recording Plugin");
            context.startActivity(intent);
        }

    }

    /**
     * The four buttons delegate to the public helpers above: clear cache opens the dashboard,
     * restart relaunches through SplashActivity, and cancel and report notify the listener.
     * mContext must be an Activity, and nothing is shown once it is destroyed.
     */
    public static void showChannelReportDialog(final Context mContext, final ConfirmListener myListener) {
        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_channel_report_alert);

        TextView btnClearCache = dialog.findViewById(R.id.btn_clearcache);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnRestartApp = dialog.findViewById(R.id.btn_restart_app);
        TextView btnReportChannel = dialog.findViewById(R.id.btn_report_channel);

        btnClearCache.setOnClickListener(v -> openDashboardFromDialog(dialog, mContext, v));
        btnRestartApp.setOnClickListener(v -> restartAppFromDialog(dialog, mContext, v));
        btnCancel.setOnClickListener(v -> onCancelClicked(mContext, btnCancel, myListener, dialog, v));
        btnReportChannel.setOnClickListener(v -> onReportChannelClicked(myListener, dialog, v));

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (!((Activity) mContext).isDestroyed()) {
            dialog.show();
        }
    }


    /**
     * Back first runs the normal Dialog handling, which cancels this cancelable dialog, then
     * finishes the host Activity. The remember toggle is the selected state of sf_linear, flipped
     * by tapping it or its label. When it is set, the chosen action, "startover" or "resume", is
     * saved after the listener runs.
     */
    public static void showResumeDialog(Context mContext, String channel_name, String resume_text, final ConfirmListener myListener) {

        final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                ((Activity) mContext).finish();
            }
        };
        dialog.setContentView(R.layout.dialog_resume_alert);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView text_channel_name = dialog.findViewById(R.id.header_simple_recording);
        TextView btnResume = dialog.findViewById(R.id.btn_resume);
        TextView btnStart = dialog.findViewById(R.id.btn_startover);

        LinearLayout sfLinear = dialog.findViewById(R.id.sf_linear);

        TextView txtRemember = dialog.findViewById(R.id.txt_remember);
        txtRemember.setOnClickListener(v -> {
            sfLinear.setSelected(!sfLinear.isSelected());
        });
        sfLinear.setOnClickListener(v -> toggleSelected(sfLinear, v));

        text_channel_name.setText(channel_name);
        textInstruction.setText(resume_text);

        // Start over reports through onCancel and Resume through onConfirm, so the listener tells
        // them apart by method.
        btnStart.setOnClickListener(v -> {
            if (myListener != null) myListener.onCancel(dialog);
            if (sfLinear.isSelected()) {
                MyApplication.getInstance().getPrefManager().setResumeRemembered(true);
                MyApplication.getInstance().getPrefManager().setResumeAction("startover");
            }
            dialog.dismiss();
        });
        btnResume.setOnClickListener(v -> {
            if (myListener != null) myListener.onConfirm(dialog);
            if (sfLinear.isSelected()) {
                MyApplication.getInstance().getPrefManager().setResumeRemembered(true);
                MyApplication.getInstance().getPrefManager().setResumeAction("resume");
            }
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


}
