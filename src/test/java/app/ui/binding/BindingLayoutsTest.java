/*
 * Runs one Robolectric test per layout file that carries a data-binding tag. The parameter source
 * finds these files by scanning the layout folder from the working directory. Each run inflates
 * its layout through DataBindingUtil in a themed activity and checks by reflection that every view
 * and nested binding field is set. For the address row it also binds a model and looks for the
 * bound name on screen.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belbera.app.ui.model.Address;
import com.fortuneonline.app.R;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every layout the data-binding mapper knows inflates into its binding class, with every view field in place. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingLayoutsTest {
    private final String layout;

    public BindingLayoutsTest(String layout) {
        this.layout = layout;
    }

    /** The app's layouts in the processed form a binding class expects (root tag "layout/<name>_0"). */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() throws IOException {
        List<Object[]> layouts = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("src/main/res/layout"), "*.xml")) {
            for (Path file : files) {
                // Example: item_address.xml gives item_address, and the quoted tag
                // "layout/item_address_0" is then sought in the file's text.
                String name = file.getFileName().toString().replace(".xml", "");
                if (new String(Files.readAllBytes(file)).contains("\"layout/" + name + "_0\"")) layouts.add(new Object[] {name});
            }
        }
        return layouts;
    }

    @Test
    public void inflatesIntoItsBindingWithItsViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before inflating so that theme attributes in the layout resolve.
        activity.setTheme(R.style.AppTheme);
        // The resource id is found by field name, so the file name must match its R.layout
        // constant.
        int id = R.layout.class.getField(layout).getInt(null);
        // The FrameLayout parent lets layout params resolve without attaching the view.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), id, new FrameLayout(activity), false);
        assertNotNull(layout + " has no binding", binding);
        // Walks from the concrete binding class up to, but not including, ViewDataBinding, so that
        // fields declared on each level are checked.
        for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                boolean view = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                // Static fields are skipped; only the binding's per-instance views must be
                // non-null.
                if (view && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    assertNotNull(layout + ": " + type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
        if (layout.equals("item_address")) {
            Address address = new Address();
            address.setName("Asha Patel");
            ((AbstractAddressBinding) binding).setAddress(address);
            binding.executePendingBindings();
            ArrayList<View> shown = new ArrayList<>();
            binding.getRoot().findViewsWithText(shown, "Asha Patel", View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view must show the sample name once the pending bindings have run.
            assertEquals("the bound name shows on the address row", 1, shown.size());
        }
    }

}
