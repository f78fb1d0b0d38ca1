/*
 * Concrete binding for dig_remove_watermarke. mapBindings collects the RelativeLayout root and the
 * six listed views into an array, and the private constructor casts them into the base's parameter
 * order. The root is then tagged with this binding and invalidated. No expressions are bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.binder.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kml4dev.downloader.saver.nowatermark.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class DigRemoveWatermarkeBindingImpl extends DigRemoveWatermarkeBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Values are mapBindings slots; crdremovewatermark is slot 1 but is passed as the third
        // view argument, after the progress bar (slot 6) and crdPlaywatermark (slot 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crdremovewatermark, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.crdPlaywatermark, 3);
        sViewsWithIds.put(R.id.lay_progress, 4);
        sViewsWithIds.put(R.id.txvProgress, 5);
        sViewsWithIds.put(R.id.circularProgressBar, 6);
    }

    public final RelativeLayout rootLayout;
    /**
     * Starts non-zero and the constructor sets it to 1, so hasPendingBindings() reports a pending rebind until
     * executeBindings() has run.
     */
    public long dirtyFlags = -1;

    public DigRemoveWatermarkeBindingImpl(DataBindingComponent bindingComponent, View binderRoot) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, binderRoot, ViewDataBinding.mapBindings(bindingComponent, binderRoot, 7, sViewsWithIds));
    }

    private DigRemoveWatermarkeBindingImpl(DataBindingComponent bindingComponent, View binderRoot, Object[] configMetadata) {
        // The 0 is the local field count: this binding observes no variables or fields.
        super(bindingComponent, binderRoot, 0, (CircularProgressBar) configMetadata[6]
                , (CardView) configMetadata[3]
                , (CardView) configMetadata[1]
                , (RelativeLayout) configMetadata[4]
                , (TextView) configMetadata[2]
                , (TextView) configMetadata[5]
        );
        this.rootLayout = (RelativeLayout) configMetadata[0];
        this.rootLayout.setTag(null);

        binderRoot.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    public void executeBindings() {
        long dirtyFlagsLets;
        synchronized (this) {
            // Reading and zeroing the flag under the lock that invalidateAll and
            // hasPendingBindings also use keeps the three consistent when they are called from
            // different threads.
            dirtyFlagsLets = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules a rebind.
        this.requestRebind();
    }
}
