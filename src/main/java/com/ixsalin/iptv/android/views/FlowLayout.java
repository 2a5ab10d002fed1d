package com.ixsalin.iptv.android.views;

/** The six screen layouts that the layout dialog offers. */
public final class FlowLayout {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    private FlowLayout() {
    }
}
