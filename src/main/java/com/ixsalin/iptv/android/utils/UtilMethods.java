package com.ixsalin.iptv.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import com.ixsalin.iptv.android.models.RemoteConfigModel;

public final class UtilMethods {

    private UtilMethods() {
    }

    public static void debugLog(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The URL without surrounding blanks or trailing slashes, so that paths can be appended. */
    public static String normalizeUrl(String url) {
        String normalized = url.trim();
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }

    /** The time in milliseconds, or 0 when value does not follow pattern. */
    public static long parseDateToMillis(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The time as the portal's time-shift start: "yyyy-MM-dd:HH-mm" in the portal's time zone. */
    public static String formatTimeWithZone(long millis, String timezone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        format.setTimeZone(timezone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezone));
        return format.format(millis);
    }

    /** Whether the remote config turns channel reporting on. */
    public static boolean isReportingAllowed(RemoteConfigModel remoteConfig) {
        return remoteConfig != null && "true".equalsIgnoreCase(remoteConfig.getChannel_reporting());
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A time in seconds since 1970 as "dd-MMM-yyyy HH:mm:ss"; anything else as it is. */
    public static String convertDate(String seconds) {
        try {
            return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault()).format(Long.parseLong(seconds) * 1000);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /** Whether locked items ask for the parental password: when one is set. */
    public static boolean checkParentalControl(String parentalPassword) {
        return parentalPassword != null && !parentalPassword.isEmpty();
    }
}
