package com.ixsalin.iptv.android.receivers;

import android.content.BroadcastReceiver;

/** A receiver of USB (OTG) storage events; CustomDialogs only keeps a field of this type. */
public abstract class OTGReceiver extends BroadcastReceiver {
}
