package com.ixsalin.iptv.android.models;

/** An item of the app's lists: a channel, with or without its EPG. */
public class BaseModel {
}
