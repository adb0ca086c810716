package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for data binding's ViewDataBinding (androidx.databinding:databinding-runtime, served
 * only in a version the code does not fit), with the members the generated
 * databinding/ImportExportBinding* classes call.
 *
 * mapBindings finds the bound views as the real one does: by the tags the data binding compiler
 * writes into the layout (root "layout/NAME_0", others "binding_N") and by the ids in viewsWithIds.
 */
public abstract class ViewDataBinding implements Observable {

    /** The layouts a binding includes; the app's bound layout includes none. */
    public static class IncludedLayouts {
    }

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected void setRootTag(View root) {
        root.setTag(this);
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Runs the pending bindings on the main thread, once for any number of requests before it. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        handler.post(() -> {
            synchronized (this) {
                pendingRebind = false;
            }
            executePendingBindings();
        });
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
