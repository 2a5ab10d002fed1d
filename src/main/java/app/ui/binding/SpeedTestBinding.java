/*
 * Binds the speed-test settings layout to typed fields. inflate builds
 * R.layout.fragment_settings_speed_test, optionally adds it to a parent, and hands the root to
 * bind. bind casts the root to RelativeLayout, then resolves each child id in order and throws on
 * the first missing one, naming its resource. The constructor only stores the references, so all
 * views in a binding come from one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brstore.purple16.R;

/**
 * Every field is final and set in the constructor; rootView and container always refer to the same
 * view when built by bind.
 */
public final class SpeedTestBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled by bind from the root itself rather than from an id lookup, so it is identical to
     * rootView, not a nested child.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView barImageView;

    @NonNull
    public final LinearLayout chartDownload;

    @NonNull
    public final LinearLayout chartPing;

    @NonNull
    public final LinearLayout chartUpload;

    @NonNull
    public final TextView downloadTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView pingTextView;

    /**
     * Typed as TextView despite its name, so click handling is attached to a TextView rather than
     * a Button.
     */
    @NonNull
    public final TextView startButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView uploadTextView;

    public SpeedTestBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull ImageView barImageView, @NonNull LinearLayout chartDownload,
            @NonNull LinearLayout chartPing, @NonNull LinearLayout chartUpload,
            @NonNull TextView downloadTextView, @NonNull ImageView imageView,
            @NonNull TextView pingTextView, @NonNull TextView startButton,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView uploadTextView) {
        this.rootView = rootView;
        this.container = container;
        this.barImageView = barImageView;
        this.chartDownload = chartDownload;
        this.chartPing = chartPing;
        this.chartUpload = chartUpload;
        this.downloadTextView = downloadTextView;
        this.imageView = imageView;
        this.pingTextView = pingTextView;
        this.startButton = startButton;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.uploadTextView = uploadTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeedTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so layout params come from it while the
        // layout root is returned; attaching is done on the next lines.
        View root = inflater.inflate(R.layout.fragment_settings_speed_test, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, and every id from barImageView through uploadTextView
     * must resolve to a descendant of the declared class; the first id that fails the lookup is
     * reported.
     */
    @NonNull
    public static SpeedTestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class throws
            // ClassCastException before any missing child is checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.barImageView;
            ImageView barImageView = ViewBindings.findChildViewById(rootView, id);
            if (barImageView == null) {
                break missingId;
            }

            id = R.id.chartDownload;
            LinearLayout chartDownload = ViewBindings.findChildViewById(rootView, id);
            if (chartDownload == null) {
                break missingId;
            }

            id = R.id.chartPing;
            LinearLayout chartPing = ViewBindings.findChildViewById(rootView, id);
            if (chartPing == null) {
                break missingId;
            }

            id = R.id.chartUpload;
            LinearLayout chartUpload = ViewBindings.findChildViewById(rootView, id);
            if (chartUpload == null) {
                break missingId;
            }

            id = R.id.downloadTextView;
            TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
            if (downloadTextView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.pingTextView;
            TextView pingTextView = ViewBindings.findChildViewById(rootView, id);
            if (pingTextView == null) {
                break missingId;
            }

            id = R.id.startButton;
            TextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.uploadTextView;
            TextView uploadTextView = ViewBindings.findChildViewById(rootView, id);
            if (uploadTextView == null) {
                break missingId;
            }

            // Casts the root a second time; both constructor arguments end up pointing at the same
            // view.
            return new SpeedTestBinding((RelativeLayout) rootView, container, barImageView,
                    chartDownload, chartPing, chartUpload, downloadTextView, imageView, pingTextView,
                    startButton, textView, textView2, textView3, uploadTextView);
        }
        // Reached only by a break, with id set to the failed lookup, so the message names, for
        // example, the id/chartPing entry when chartPing is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
