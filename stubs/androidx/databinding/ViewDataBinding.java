// Stand-in for the data binding runtime (androidx.databinding, not served): the members the
// app's generated bindings call. mapBindings walks the inflated tree for the views with ids.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /**
     * Returns an array of numBindings slots: the root at slot 0 and each view whose id is a key of
     * viewsWithIds at the slot that id maps to.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, viewsWithIds, bindings);
        return bindings;
    }

    private static void mapViews(View view, SparseIntArray viewsWithIds, Object[] bindings) {
        int index = viewsWithIds.get(view.getId(), 0);
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), viewsWithIds, bindings);
            }
        }
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs the pending bindings now. */
    protected void requestRebind() {
        // This stub runs the bindings at once on the calling thread, unlike the library's
        // requestRebind, which schedules executeBindings for the next frame.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public View getRoot() {
        return mRoot;
    }
}
