/*
 * Checks the generated view binding classes under Robolectric through reflection. For each class
 * in BINDINGS it calls the static inflate(LayoutInflater) and requires every public instance field
 * to hold a non-null view. Each such view other than the root must be the one findViewById returns
 * for its id. The count of those fields must equal the number of views with an id under the root.
 * A second test binds an empty layout and expects a NullPointerException naming the first missing
 * view id.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Only classes listed here go through the inflate check.
     */
    private static final Class<?>[] BINDINGS = {
            DashboardBinding.class, DashboardBinding2.class, DashboardNineBinding.class,
            FragmentEighteenDashboardBinding.class, FragmentSixteenDashboardBinding.class,
            MovieSeriesDetailBinding.class, PlaybackControlBinding.class, SpeedTestBinding.class};

    @Test
    public void eachBindingInflatesItsLayoutAndFindsEveryView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Class<?> type : BINDINGS) {
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
            View root = binding.getRoot();
            int views = 0;
            for (Field field : type.getFields()) {
                // Static fields are skipped; only instance fields are expected to hold views.
                if (Modifier.isStatic(field.getModifiers())) continue;
                View view = (View) field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                // The root is left out of the lookup and the count, since it is not searched for
                // beneath itself.
                if (view != root) {
                    assertSame(type.getSimpleName() + "." + field.getName(), view, root.findViewById(view.getId()));
                    views++;
                }
            }
            // Example: a root with an id above five views with ids gives countIds 6, minus 1 is 5,
            // so exactly five non-root fields must exist. A layout id without a field makes the
            // counts differ.
            assertEquals(type.getSimpleName(), countIds(root) - (root.getId() == View.NO_ID ? 0 : 1), views);
        }
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        RelativeLayout empty = new RelativeLayout(RuntimeEnvironment.getApplication());
        NullPointerException e = assertThrows(NullPointerException.class, () -> SpeedTestBinding.bind(empty));
        assertEquals("Missing required view with ID: com.brstore.purple16:id/barImageView", e.getMessage());
    }

    /**
     * Counts the view and its descendants that carry an id, recursing through every ViewGroup.
     */
    private static int countIds(View view) {
        int n = view.getId() == View.NO_ID ? 0 : 1;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) n += countIds(group.getChildAt(i));
        }
        return n;
    }
}
