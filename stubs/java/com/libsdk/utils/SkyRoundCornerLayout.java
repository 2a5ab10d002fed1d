/*
 * Stand-in for com.libsdk.utils.SkyRoundCornerLayout, a rounded-corner container from an outside
 * library that no registry serves. The dashboards only inflate it by its tag, so it is the plainest
 * container of its kind.
 */
package com.libsdk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SkyRoundCornerLayout extends FrameLayout {

    public SkyRoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
