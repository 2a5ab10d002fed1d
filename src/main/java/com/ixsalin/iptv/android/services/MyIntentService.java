package com.ixsalin.iptv.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixsalin.iptv.android.activities.SplashActivity;

/** Receives a reminder's alarm: it opens the app, whose reminders list the running one. */
public class MyIntentService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
