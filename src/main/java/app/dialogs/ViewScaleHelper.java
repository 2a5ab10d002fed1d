package app.dialogs;

import android.view.View;

/** Scales a view about its centre, to show D-pad focus. */
public class ViewScaleHelper {

    public static void setScaleX(View view, float scale) {
        view.setScaleX(scale);
    }

    public static void setScaleY(View view, float scale) {
        view.setScaleY(scale);
    }
}
