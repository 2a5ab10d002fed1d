/*
 * Binds a playback-control layout to typed final fields: two TextViews, a row of ImageButtons and
 * a plain placeholder View, under a LinearLayout root. inflate builds the layout from
 * com.brstore.purple16.R.layout.exo_playback_control_view, while bind reads every child id from
 * the imported com.vastads.vastads.R. bind looks up each id in constructor order, casts the view,
 * and passes everything to the constructor. A missing id stops bind with a NullPointerException
 * that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vastads.vastads.R;

public final class PlaybackControlBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageButton exoFfwd;

    @NonNull
    public final ImageButton exoNext;

    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    @NonNull
    public final ImageButton exoPrev;

    /**
     * Plain View, so bind accepts any view class under exo_progress_placeholder.
     */
    @NonNull
    public final View exoProgressPlaceholder;

    @NonNull
    public final ImageButton exoRepeatToggle;

    @NonNull
    public final ImageButton exoRew;

    @NonNull
    public final ImageButton exoShuffle;

    /**
     * Stores each argument as given, with no checks. The order is positional and must match the
     * call in bind.
     */
    public PlaybackControlBinding(@NonNull LinearLayout root, @NonNull TextView exoDuration,
            @NonNull ImageButton exoFfwd, @NonNull ImageButton exoNext,
            @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
            @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
            @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRepeatToggle,
            @NonNull ImageButton exoRew, @NonNull ImageButton exoShuffle) {
        this.root = root;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoNext = exoNext;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoPrev = exoPrev;
        this.exoProgressPlaceholder = exoProgressPlaceholder;
        this.exoRepeatToggle = exoRepeatToggle;
        this.exoRew = exoRew;
        this.exoShuffle = exoShuffle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds LayoutParams from parent, but adds the view itself only when attachToParent is true,
     * which then requires a non-null parent.
     */
    @NonNull
    public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app module's R, while bind reads ids from the imported R. The
        // inflated layout must contain views carrying those id values.
        View root = inflater.inflate(com.brstore.purple16.R.layout.exo_playback_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaybackControlBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first absent view. For
        // example, if exo_duration and exo_ffwd resolve but exo_next does not, id equals
        // R.id.exo_next and the remaining lookups are skipped.
        missingId: {
            id = R.id.exo_duration;
            // A view found under this id with a class other than the cast type throws
            // ClassCastException rather than taking the break.
            TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_ffwd;
            ImageButton exoFfwd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoFfwd == null) {
                break missingId;
            }

            id = R.id.exo_next;
            ImageButton exoNext = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoNext == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_prev;
            ImageButton exoPrev = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoPrev == null) {
                break missingId;
            }

            id = R.id.exo_progress_placeholder;
            // No cast here; only a null result fails this lookup.
            View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (exoProgressPlaceholder == null) {
                break missingId;
            }

            id = R.id.exo_repeat_toggle;
            ImageButton exoRepeatToggle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoRepeatToggle == null) {
                break missingId;
            }

            id = R.id.exo_rew;
            ImageButton exoRew = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoRew == null) {
                break missingId;
            }

            id = R.id.exo_shuffle;
            ImageButton exoShuffle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (exoShuffle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast to LinearLayout here, so
            // a root of another class fails at this point.
            return new PlaybackControlBinding((LinearLayout) rootView, exoDuration, exoFfwd,
                    exoNext, exoPause, exoPlay, exoPosition, exoPrev, exoProgressPlaceholder,
                    exoRepeatToggle, exoRew, exoShuffle);
        }
        // getResourceName turns the id left by the break into its package:type/entry name for the
        // exception message, so a binding from bind never has a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
