/*
 * Concrete binding for gallaryview with a RelativeLayout root. mapBindings fills an array with the
 * root and the four listed views. The private constructor casts them into the base's order, tags
 * the root and calls invalidateAll. No expressions are bound, so the dirty flag only marks an
 * outstanding rebind until executeBindings clears it.
 */
package app.binder.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kml4dev.downloader.saver.nowatermark.R;

public class GallaryviewBindingImpl extends GallaryviewBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rcyVideos is slot 2 here but slot 4 in ActDownloadedLayBindingImpl, because each binding
        // numbers only its own views.
        sViewsWithIds.put(R.id.videoView1, 1);
        sViewsWithIds.put(R.id.rcyVideos, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.btnShare, 4);
    }

    public final RelativeLayout rootLayout;
    /**
     * Starts non-zero and the constructor sets it to 1, so hasPendingBindings() reports a pending rebind until
     * executeBindings() has run.
     */
    public long dirtyFlags = -1;

    public GallaryviewBindingImpl(DataBindingComponent bindingComponent, View binderRoot) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, binderRoot, ViewDataBinding.mapBindings(bindingComponent, binderRoot, 5, sViewsWithIds));
    }

    private GallaryviewBindingImpl(DataBindingComponent bindingComponent, View binderRoot, Object[] configMetadata) {
        // The base takes the views in reverse slot order here: btnShare (4), imageView (3),
        // rcyVideos (2), videoView1 (1).
        super(bindingComponent, binderRoot, 0, (FloatingActionButton) configMetadata[4]
                , (ImageView) configMetadata[3]
                , (RecyclerView) configMetadata[2]
                , (VideoView) configMetadata[1]
        );
        this.rootLayout = (RelativeLayout) configMetadata[0];
        this.rootLayout.setTag(null);

        binderRoot.setTag(R.id.dataBinding, this);
        // Comes after setTag, so the binding is fully registered on its root before the first
        // rebind is scheduled.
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
