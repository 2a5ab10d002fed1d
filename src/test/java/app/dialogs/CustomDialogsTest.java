/*
 * Drives the app's dialogs under Robolectric from a freshly opened dashboard, clicking their real
 * buttons. It checks which listener method ran, what the dialog shows and what it wrote to the
 * app's preferences. Listeners are dynamic proxies that log each call into calls. The static
 * helpers idle the main looper before reading the latest dialog, so posted show, click and dismiss
 * work has run. assertButton clears calls, clicks, then demands exactly one logged call (or none)
 * and a closed dialog.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brstore.purple16.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.views.FlowLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.DialogCallbacks.*;

/** The app's dialogs, opened from its screens, with their real buttons. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogsTest {

    /** What the listeners were told: method names, each with its text and number arguments. */
    private final List<String> calls = new ArrayList<>();
    /**
     * The application, whose app_prefs file the tests read to see what the dialogs stored.
     */
    private Context app;
    /**
     * The dashboard that owns most dialogs. After finishing it,
     * exitClosesTheAppOrChangesTheProvider opens a second dashboard for its later steps.
     */
    private Activity host;

    @Before
    public void openDashboard() {
        app = RuntimeEnvironment.getApplication();
        // JUnit builds a new test instance for each test, so host and calls start fresh every
        // time.
        host = open(DashBoardActivity.class);
    }

    /**
     * The connection that every opened screen receives. The clear-cache check reads its username
     * back from the restarted dashboard.
     */
    static ConnectionInfoModel connection() {
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        connection.setUsername("alice");
        return connection;
    }

    /**
     * Passes the connection as the "connectionInfoModel" extra that the screens read. setup()
     * takes the activity through create, start and resume.
     */
    static <A extends Activity> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("connectionInfoModel", connection())).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // Implements any listener interface and logs each call as the method name plus its String
        // and Integer arguments, dropping others such as the Dialog. For example, onInstall with 2
        // logs "onInstall 2". Because it returns null, it suits only methods that return void or
        // an object.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof String || arg instanceof Integer) call.append(' ').append(arg);
            }
            calls.add(call.toString());
            return null;
        });
    }

    static Dialog latest() {
        // Idling first runs any posted work, so a dialog shown through the main looper is already
        // the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static Dialog click(int id) {
        Dialog dialog = latest();
        // Reads the view from the latest dialog, which must be the dialog under test.
        dialog.findViewById(id).performClick();
        // Idling after the click lets posted dismissals and callbacks finish before the caller
        // checks the results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static String text(int id) {
        return ((TextView) latest().findViewById(id)).getText().toString();
    }

    static CharSequence error(int id) {
        return ((TextView) latest().findViewById(id)).getError();
    }

    /** Clicks button and checks that the listener heard exactly expected (nothing when null) and the dialog closed. */
    private void assertButton(int button, String expected) {
        // Cleared first so that calls logged while showing the dialog, such as onProgressReady, or
        // by earlier steps do not count.
        calls.clear();
        Dialog dialog = click(button);
        // Exactly one matching call must be logged; a second call or a wrong one fails the test.
        assertEquals(expected == null ? List.of() : List.of(expected), calls);
        // The dialog returned by click is still held after dismissal, so its closed state can be
        // read.
        assertFalse(dialog.isShowing());
    }

    private SharedPreferences prefs() {
        // Uses the same file name as PrefManager, so the test sees what the dialogs wrote through
        // it.
        return app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void eachButtonTellsItsListenerAndCloses() {
        // Each dialog is opened again before its second button is tested, because the first click
        // closed it.
        CustomDialogs.showConfirmDialog(host, "Clear history?", listener(ConfirmListener.class));
        assertEquals("Clear history?", text(R.id.text_instruction));
        assertButton(R.id.btn_ok, "onConfirm");
        CustomDialogs.showConfirmDialog(host, "Clear history?", listener(ConfirmListener.class));
        assertButton(R.id.btn_cancel, "onCancel");

        CustomDialogs.showDeleteConfirmDialog(host, "News", listener(DeleteConfirmListener.class));
        assertEquals("Are you sure you want to delete News?", text(R.id.text_instruction));
        assertButton(R.id.btn_ok, "onConfirm");
        CustomDialogs.showDeleteConfirmDialog(host, "News", listener(DeleteConfirmListener.class));
        // Cancel on the delete dialog closes it without telling the listener.
        assertButton(R.id.btn_cancel, null);

        CustomDialogs.showExitConfirmDialog(host, "Leave the player?", listener(YesNoListener.class));
        assertEquals("Leave the player?", text(R.id.text_exit));
        assertButton(R.id.btn_yes, "onYes");
        CustomDialogs.showExitConfirmDialog(host, "Leave the player?", listener(YesNoListener.class));
        assertButton(R.id.btn_no, "onNo");

        CustomDialogs.showRestartDialog(host, listener(ConfirmListener.class));
        assertButton(R.id.btn_yes, "onConfirm");
        CustomDialogs.showRestartMessageDialog(host, listener(ConfirmListener.class), "Restart to apply the theme");
        assertEquals("Restart to apply the theme", text(R.id.text_exit));
        assertButton(R.id.btn_no, "onCancel");

        CustomDialogs.showAskPermissionDialog(host, listener(PermissionListener.class));
        assertButton(R.id.btn_yes, "onYes");
        CustomDialogs.showAskPermissionDialog(host, listener(PermissionListener.class));
        assertButton(R.id.btn_no, "onNo");

        CustomDialogs.showDeclinePermissionDialog(host, listener(DeclinePermissionListener.class));
        assertButton(R.id.btn_yes, "onYes");
        CustomDialogs.showDeclinePermissionDialog(host, listener(DeclinePermissionListener.class));
        assertButton(R.id.btn_no, "onNo");

        CustomDialogs.showRefreshDataDialog(host, "All data is loaded again", listener(YesNoListener.class));
        assertEquals("All data is loaded again", text(R.id.text_msg));
        assertButton(R.id.btn_yes, "onYes");
        CustomDialogs.showRefreshDataDialog(host, "All data is loaded again", listener(YesNoListener.class));
        assertButton(R.id.btn_no, "onNo");

        CustomDialogs.showNoInternetDialog(host, "No connection", listener(NoInternetListener.class));
        assertEquals("No connection", text(R.id.text_instruction));
        assertButton(R.id.btn_ok, "onRetry");
        CustomDialogs.showNoInternetDialog(host, "No connection", listener(NoInternetListener.class));
        assertButton(R.id.btn_cancel, "onCancel");

        CustomDialogs.showMultiStreamDialog(host, "Open multiscreen?", listener(MultiStreamListener.class));
        assertButton(R.id.btn_ok, "onConfirm");

        CustomDialogs.showExitMultiscreenDialog(host, listener(MultiscreenListener.class));
        assertButton(R.id.btn_exit, "onExit");
        CustomDialogs.showExitMultiscreenDialog(host, listener(MultiscreenListener.class));
        assertButton(R.id.btn_change_layout, "onChangeLayout");

        calls.clear();
        // The progress dialog calls onProgressReady while it is being shown, before any click, and
        // stays open until cancel.
        Dialog progress = CustomDialogs.showProgressDialog(host, listener(ProgressListener.class));
        assertEquals(List.of("onProgressReady"), calls);
        assertTrue(progress.isShowing());
        assertNotNull(progress.<ProgressBar>findViewById(R.id.percentage_progressBar));
        assertButton(R.id.btn_cancel, "onCancel");
    }

    @Test
    public void exitClosesTheAppOrChangesTheProvider() {
        // Yes finishes the host and stores app_exiting as true.
        CustomDialogs.showExitDialog(host);
        click(R.id.btn_yes);
        assertTrue(host.isFinishing());
        assertTrue(prefs().getBoolean("app_exiting", false));

        // The host is finishing, so a fresh dashboard hosts the provider case.
        Activity dashboard = open(DashBoardActivity.class);
        MyApplication.getInstance().getPrefManager().setSelectedProvider("provider-7");
        CustomDialogs.showExitDialog(dashboard);
        // With a provider selected, the no button reads "Change provider". Clicking it clears the
        // selection and starts the splash screen while the dashboard stays open.
        assertEquals("Change provider", text(R.id.btn_no));
        click(R.id.btn_no);
        assertNull(MyApplication.getInstance().getPrefManager().getSelectedProvider());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void deviceTypeIsStoredAndShown() {
        CustomDialogs.showDeviceTypeDialog(host, listener(DeviceTypeListener.class));
        // Without the television qualifier, the mobile choice is preselected and stored as soon as
        // the dialog shows. Reading tv_layout with a default of true still gives false.
        assertTrue(latest().findViewById(R.id.ll_mobile).isSelected());
        assertTrue(text(R.id.text_ins).contains("Mobile layout"));
        assertFalse(prefs().getBoolean("tv_layout", true));

        // Choosing TV swaps the selection and stores true at once, before OK is pressed.
        click(R.id.ll_tv);
        assertTrue(latest().findViewById(R.id.ll_tv).isSelected());
        assertFalse(latest().findViewById(R.id.ll_mobile).isSelected());
        assertTrue(prefs().getBoolean("tv_layout", false));
        assertButton(R.id.btn_ok, "onConfirm");
    }

    @Test
    @Config(qualifiers = "television")
    public void aTvStartsWithTheTvLayout() {
        // A null listener is enough here because no button is clicked.
        CustomDialogs.showDeviceTypeDialog(host, null);
        assertTrue(latest().findViewById(R.id.ll_tv).isSelected());
        assertTrue(text(R.id.text_ins).contains("TV layout"));
        assertTrue(prefs().getBoolean("tv_layout", false));
    }

    @Test
    public void epgUrlAndCodeAreRequiredThenHandedOn() {
        CustomDialogs.showEpgUrlDialog(host, listener(EpgUrlListener.class));
        // An empty URL sets an error on the field and keeps the dialog open.
        click(R.id.btn_ok);
        assertEquals("Enter the EPG URL.", error(R.id.et_epg_url).toString());
        assertTrue(latest().isShowing());
        ((EditText) latest().findViewById(R.id.et_epg_url)).setText("http://127.0.0.1/epg.xml");
        assertButton(R.id.btn_ok, "onSubmit http://127.0.0.1/epg.xml");
        CustomDialogs.showEpgUrlDialog(host, listener(EpgUrlListener.class));
        assertButton(R.id.btn_cancel, "onCancel");

        CustomDialogs.showSmartTvCodeDialog(host, listener(SmartTvCodeListener.class));
        click(R.id.btn_submit);
        assertEquals("Enter the code.", error(R.id.et_code).toString());
        ((EditText) latest().findViewById(R.id.et_code)).setText("ab12cd");
        // The code is handed on in upper case, so ab12cd becomes AB12CD.
        assertButton(R.id.btn_submit, "onSubmit AB12CD");
        CustomDialogs.showSmartTvCodeDialog(host, listener(SmartTvCodeListener.class));
        assertButton(R.id.btn_close_app, "onClose");
    }

    @Test
    public void parentalPinAndSettingsPasscodeGuardTheAction() {
        CustomDialogs.showParentalControlDialog(host, listener(ParentalControlListener.class));
        EditText pin = latest().findViewById(R.id.et_password);
        // An empty PIN and a wrong PIN both keep the dialog open. A wrong PIN also clears the
        // field, and neither case reaches the listener.
        click(R.id.btn_ok);
        assertEquals("Enter the parental password.", pin.getError().toString());
        pin.setText("1234");
        click(R.id.btn_ok);
        assertEquals("Incorrect parental password.", pin.getError().toString());
        assertEquals("", pin.getText().toString());
        assertTrue(calls.isEmpty());
        // The right PIN is whatever PrefManager holds, which is 0000 until the user sets one.
        pin.setText(MyApplication.getInstance().getPrefManager().getParentalPassword());
        assertButton(R.id.btn_ok, "onSuccess");

        // The settings passcode comes from app_settings_passcode in the stored remote config and
        // is separate from the parental PIN, so 0000 is turned down below.
        MyApplication.getInstance().getPrefManager().setRemoteConfigJson("{\"app_settings_passcode\":\"8642\"}");
        calls.clear();
        CustomDialogs.showSetPasscodeDialog(host, listener(ParentalControlListener.class));
        EditText passcode = latest().findViewById(R.id.et_password);
        click(R.id.btn_ok);
        assertEquals("Enter the passcode.", passcode.getError().toString());
        passcode.setText("0000");
        click(R.id.btn_ok);
        assertEquals("Incorrect passcode.", passcode.getError().toString());
        assertTrue(calls.isEmpty());
        passcode.setText("8642");
        assertButton(R.id.btn_ok, "onSuccess");
        CustomDialogs.showSetPasscodeDialog(host, listener(ParentalControlListener.class));
        assertButton(R.id.btn_cancel, "onCancel");
    }

    @Test
    public void installMethodMustBeChosen() {
        CustomDialogs.showInstallByDialog(host, listener(InstallMethodListener.class));
        assertEquals("Install Now", text(R.id.btn_update));
        // Pressing install before a method is chosen only shows a toast and leaves the dialog
        // open.
        click(R.id.btn_update);
        assertEquals("Select any method.", ShadowToast.getTextOfLatestToast());
        assertTrue(latest().isShowing());
        click(R.id.ll_by_apk);
        // The APK choice hands on 2 and the Play Store choice hands on 1, in both install dialogs.
        assertButton(R.id.btn_update, "onInstall 2");

        CustomDialogs.showInstallMethodDialog(host, listener(InstallMethodListener.class));
        click(R.id.ll_by_playstore);
        assertButton(R.id.btn_update, "onInstall 1");
    }

    @Test
    public void sortShowsTheScreensStoredSortAndHandsOnTheChoice() {
        // In PrefManager's sort codes, 3 is A-Z and 4 is Z-A. The live screen hides the latest
        // option.
        prefs().edit().putInt("live_tv_sort", 3).apply();
        CustomDialogs.showSortByDialog(open(LiveTVActivity.class), listener(SortListener.class), "live");
        assertTrue(latest().findViewById(R.id.ll_az).isSelected());
        assertEquals(View.GONE, latest().findViewById(R.id.ll_latest).getVisibility());
        click(R.id.ll_za);
        assertFalse(latest().findViewById(R.id.ll_az).isSelected());
        // Choosing Z-A deselects A-Z, and OK hands on 4.
        assertButton(R.id.btn_ok, "onSort 4");

        prefs().edit().putInt("movie_sort", 2).apply();
        CustomDialogs.showSortByDialog(open(MovieSeriesActivity.class), listener(SortListener.class), "movie");
        // Movies show the latest option as "Recently added", preselected from the stored code 2.
        assertEquals(View.VISIBLE, latest().findViewById(R.id.ll_latest).getVisibility());
        assertTrue(latest().findViewById(R.id.ll_latest).isSelected());
        assertEquals("Recently added", text(R.id.txtlatestrecentlyadded));
        // OK with the stored choice unchanged closes the dialog without telling the listener.
        assertButton(R.id.btn_ok, null);
    }

    @Test
    public void layoutChoiceHandsOnTheType() {
        CustomDialogs.showLayoutChoiceDialog(host, listener(LayoutChoiceListener.class));
        // A layout tile hands on its FlowLayout type and closes the dialog.
        assertButton(R.id.type_4, "onLayoutSelected " + FlowLayout.TYPE_4);
        CustomDialogs.showLayoutChoiceDialog(host, listener(LayoutChoiceListener.class));
        // The back icon finishes the host instead of choosing a layout.
        click(R.id.header_back_icon);
        assertTrue(host.isFinishing());
    }

    @Test
    public void versionUpdateHidesRemindMeWhenForced() {
        MyApplication.getInstance().getPrefManager().setRemoteConfigJson(
                "{\"version_message\":\"Version 2 is out\",\"version_force_update\":true}");
        CustomDialogs.showVersionUpdateDialog(host, listener(UpdateListener.class));
        assertEquals("Version 2 is out", text(R.id.text_msg));
        // version_force_update set to true hides remind-me, so the update cannot be put off.
        // Without the flag, the button shows and reports onRemindLater.
        assertEquals(View.GONE, latest().findViewById(R.id.btn_remind_me).getVisibility());
        assertButton(R.id.btn_update, "onUpdate");

        MyApplication.getInstance().getPrefManager().setRemoteConfigJson("{\"version_message\":\"Version 2 is out\"}");
        CustomDialogs.showVersionUpdateDialog(host, listener(UpdateListener.class));
        assertButton(R.id.btn_remind_me, "onRemindLater");
    }

    @Test
    public void resumeRemembersTheChoiceOnlyWhenAsked() {
        CustomDialogs.showResumeDialog(host, "News", "Resume where you stopped?", listener(ConfirmListener.class));
        assertEquals("News", text(R.id.header_simple_recording));
        // Starting over without ticking remember stores nothing.
        assertButton(R.id.btn_startover, "onCancel");
        assertFalse(prefs().contains("resume_action"));

        CustomDialogs.showResumeDialog(host, "News", "Resume where you stopped?", listener(ConfirmListener.class));
        // Ticking sf_linear makes the choice remembered, so resume then stores resume_remembered
        // as true and resume_action as "resume".
        click(R.id.sf_linear);
        assertTrue(latest().findViewById(R.id.sf_linear).isSelected());
        assertButton(R.id.btn_resume, "onConfirm");
        assertTrue(prefs().getBoolean("resume_remembered", false));
        assertEquals("resume", prefs().getString("resume_action", null));
    }

    @Test
    public void autoBootIsStored() {
        CustomDialogs.showAutoBootDialog(host, listener(AutoBootListener.class));
        // Both buttons report onDone; yes stores auto_boot as true and no stores false.
        assertButton(R.id.btn_yes, "onDone");
        assertTrue(prefs().getBoolean("auto_boot", false));
        CustomDialogs.showAutoBootDialog(host, listener(AutoBootListener.class));
        assertButton(R.id.btn_no, "onDone");
        assertFalse(prefs().getBoolean("auto_boot", true));
    }

    @Test
    public void loadingShowsItsAnimationUntilDismissed() throws InterruptedException {
        CustomDialogs.showLoadingDialog(host, "Loading channels");
        Dialog loading = latest();
        assertTrue(loading.isShowing());
        assertEquals("Loading channels", text(R.id.txt_loading));
        LottieAnimationView animation = loading.findViewById(R.id.lav_loading);
        // the animation loads on a worker thread
        for (int i = 0; i < 500 && animation.getComposition() == null; i++) {
            // Waits up to 500 rounds of 10 ms, five seconds in all. Idling after each sleep lets
            // the composition reach the view on the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(animation.getComposition());
        // dismissLoadingDialog takes no dialog argument, so it closes the loading dialog that was
        // last shown.
        CustomDialogs.dismissLoadingDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void channelReportButtons() {
        CustomDialogs.showChannelReportDialog(host, listener(ConfirmListener.class));
        assertButton(R.id.btn_report_channel, "onConfirm");
        CustomDialogs.showChannelReportDialog(host, listener(ConfirmListener.class));
        assertButton(R.id.btn_cancel, "onCancel");

        CustomDialogs.showChannelReportDialog(host, listener(ConfirmListener.class));
        // Clear cache closes without telling the listener and restarts the dashboard with the
        // host's connection extra.
        assertButton(R.id.btn_clearcache, null);
        Intent dashboard = shadowOf(host).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("alice", ((ConnectionInfoModel) dashboard.getSerializableExtra("connectionInfoModel")).getUsername());

        CustomDialogs.showChannelReportDialog(host, listener(ConfirmListener.class));
        // Restart closes without a listener call, starts the splash screen and finishes the host.
        assertButton(R.id.btn_restart_app, null);
        assertEquals(SplashActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void rewardedVideoOfferShowsAndCloses() {
        CustomDialogs.showRewardedVideoDialog(host, "Ad-free hour", "1 hour without ads", null);
        assertEquals("Ad-free hour", text(R.id.text_header));
        assertEquals("1 hour without ads", text(R.id.text_reward));
        // Watch closes the offer; with a null listener, nothing is logged.
        assertButton(R.id.btn_watch, null);
    }
}
