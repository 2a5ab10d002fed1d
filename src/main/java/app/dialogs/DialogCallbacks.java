/*
 * Collects the callback interfaces that dialog code reports the user's choices through. The outer
 * class holds no state and cannot be instantiated. Most callbacks receive the Dialog they came
 * from, so the listener can close or inspect it. A few pass only the chosen value, such as a
 * layout type or a folder path.
 */
package app.dialogs;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The listeners through which CustomDialogs reports what the user chose. */
public final class DialogCallbacks {

    /**
     * Private constructor: the class serves only as a namespace for the nested interfaces.
     */
    private DialogCallbacks() {
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public interface DeleteConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public interface DeviceTypeListener {
        void onConfirm(Dialog dialog);
    }

    public interface YesNoListener {
        void onYes(Dialog dialog);

        void onNo(Dialog dialog);
    }

    public interface EpgUrlListener {
        void onSubmit(Dialog dialog, String url);

        void onCancel(Dialog dialog);
    }

    /**
     * Takes no arguments, so whatever the listener acts on must come from its own fields.
     */
    public interface MultiStreamListener {
        void onConfirm();
    }

    public interface LayoutChoiceListener {
        /** One of FlowLayout's TYPE_1 to TYPE_6. */
        void onLayoutSelected(int layoutType);
    }

    public interface ParentalControlListener {
        /** The right PIN or passcode was entered. */
        void onSuccess(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public interface InstallMethodListener {
        /** method: 1 the Play Store, 2 the APK. */
        void onInstall(Dialog dialog, int method);

        void onCancel(Dialog dialog);
    }

    public interface SmartTvCodeListener {
        void onSubmit(Dialog dialog, String code);

        void onClose(Dialog dialog);
    }

    /**
     * The same four values are the only ones a listener needs to handle.
     */
    public interface SortListener {
        /** sort: 1 default, 2 latest, 3 A-Z, 4 Z-A. */
        void onSort(Dialog dialog, int sort);
    }

    /**
     * PlaybackHelper.showFolderPicker has already stored path as the recording path and shown it
     * before calling this, and it calls this only when a listener was given.
     */
    public interface FolderSelectListener {
        void onFolderSelected(String path);
    }

    public interface UpdateListener {
        void onUpdate(Dialog dialog);

        void onRemindLater(Dialog dialog);
    }

    public interface PermissionListener {
        void onYes(Dialog dialog);

        void onNo(Dialog dialog);
    }

    public interface NoInternetListener {
        void onRetry(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public interface AutoBootListener {
        void onDone(Dialog dialog);
    }

    public interface DeclinePermissionListener {
        void onYes(Dialog dialog);

        void onNo(Dialog dialog);
    }

    /**
     * Neither method receives a dialog, unlike most listeners here.
     */
    public interface MultiscreenListener {
        void onExit();

        void onChangeLayout();
    }

    public interface ProgressListener {
        /** Before the dialog shows: the bar and label to update while the work runs. */
        void onProgressReady(Dialog dialog, ProgressBar progressBar, TextView percentageText);

        void onCancel(Dialog dialog);
    }
}
