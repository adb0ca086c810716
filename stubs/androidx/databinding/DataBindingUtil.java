package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for data binding's DataBindingUtil (androidx.databinding:databinding-runtime, served
 * only in a version the code does not fit): setContentView, which sets the activity's layout and
 * creates the binding for it. The data binding compiler would generate the table from bound
 * layout to binding class (DataBinderMapperImpl); here it is BINDINGS, by layout name.
 */
public class DataBindingUtil {

    private static final String[][] BINDINGS = {
            {"activity_import_export", "com.belnonia.android.smartinventory.databinding.ImportExportBindingImpl"},
    };

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        String layoutName = activity.getResources().getResourceEntryName(layoutId);
        for (String[] binding : BINDINGS) {
            if (binding[0].equals(layoutName)) {
                try {
                    return (T) Class.forName(binding[1]).getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot bind layout " + layoutName, e);
                }
            }
        }
        throw new IllegalArgumentException("layout " + layoutName + " is not a data binding layout");
    }
}
