package com.ixsalin.iptv.android.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class UtilMethods {

    private UtilMethods() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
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
}
