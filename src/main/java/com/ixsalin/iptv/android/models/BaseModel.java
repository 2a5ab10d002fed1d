package com.ixsalin.iptv.android.models;

import java.io.Serializable;

/** An item of the app's lists: a channel (with or without its EPG), a movie, a series or an episode. */
public class BaseModel implements Serializable {
}
