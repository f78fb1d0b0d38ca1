/*
 * Concrete binding for activity_main, whose root is a CoordinatorLayout. mapBindings gathers the
 * root and the eleven listed views into an array, and the private constructor casts each slot into
 * the base's parameter order. The root is then tagged with this binding. No expressions are bound,
 * so the dirty flag only records whether executeBindings has run since the last invalidateAll.
 */
package app.binder.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kml4dev.downloader.saver.nowatermark.R;

public class ActivityMainBindingImpl extends ActivityMainBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here are the indices read in the private constructor; for example,
        // notify_me is slot 11, which is cast to Button and stored as notifyMeButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layHeader, 1);
        sViewsWithIds.put(R.id.btnShare, 2);
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.btnRate, 4);
        sViewsWithIds.put(R.id.layadsspece, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.layFooter, 7);
        sViewsWithIds.put(R.id.btnLastseen, 8);
        sViewsWithIds.put(R.id.btnDownload, 9);
        sViewsWithIds.put(R.id.btnSetting, 10);
        sViewsWithIds.put(R.id.notify_me, 11);
    }

    public final CoordinatorLayout rootLayout;
    /**
     * Starts non-zero and the constructor sets it to 1, so hasPendingBindings() reports a pending rebind until
     * executeBindings() has run.
     */
    public long dirtyFlags = -1;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View binderRoot) {
        // 12 slots: the root at index 0 plus the eleven ids.
        this(bindingComponent, binderRoot, ViewDataBinding.mapBindings(bindingComponent, binderRoot, 12, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View binderRoot, Object[] configMetadata) {
        // Arguments follow the base constructor's order, not slot order: btnDownload is slot 9 yet
        // comes first, and layHeader, slot 1, comes eighth.
        super(bindingComponent, binderRoot, 0, (AppCompatButton) configMetadata[9]
                , (AppCompatButton) configMetadata[8]
                , (ImageView) configMetadata[4]
                , (AppCompatButton) configMetadata[10]
                , (ImageView) configMetadata[2]
                , (FrameLayout) configMetadata[6]
                , (LinearLayout) configMetadata[7]
                , (CardView) configMetadata[1]
                , (LinearLayout) configMetadata[5]
                , (Button) configMetadata[11]
                , (TextView) configMetadata[3]
        );
        // A root of any other type would make this cast throw ClassCastException.
        this.rootLayout = (CoordinatorLayout) configMetadata[0];
        this.rootLayout.setTag(null);

        binderRoot.setTag(R.id.dataBinding, this);
        // Runs after the fields and the root tag are set, so the first scheduled rebind starts
        // from a fully built binding.
        this.invalidateAll();
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    public void executeBindings() {
        long dirtyFlagsLets;
        synchronized (this) {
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
