package com.ixsalin.iptv.android.models;

/** A 24/7 channel of a playlist: a live channel that plays one show or series around the clock. */
public class LiveChannelModel247 extends LiveChannelModel {
}
