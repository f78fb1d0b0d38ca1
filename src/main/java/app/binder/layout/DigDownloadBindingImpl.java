/*
 * Concrete binding for dig_download, whose root is a RelativeLayout. The public constructor lets
 * mapBindings find the root and the twelve views listed by id. The private constructor casts each
 * array slot to its view type, hands the views to the base in parameter order and then tags the
 * root. With no bound expressions, the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.binder.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kml4dev.downloader.saver.nowatermark.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class DigDownloadBindingImpl extends DigDownloadBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The number for each id is its slot in the mapBindings array; for example, btnCloseOne is
        // slot 10, which becomes the first view argument and so the base's closeButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.laydownload, 1);
        sViewsWithIds.put(R.id.layimg, 2);
        sViewsWithIds.put(R.id.imageOn, 3);
        sViewsWithIds.put(R.id.fakeView, 4);
        sViewsWithIds.put(R.id.circularProgressBar, 5);
        sViewsWithIds.put(R.id.fakeView3, 6);
        sViewsWithIds.put(R.id.btnPlayVideo, 7);
        sViewsWithIds.put(R.id.txvProgWaitting, 8);
        sViewsWithIds.put(R.id.laybuttons, 9);
        sViewsWithIds.put(R.id.btnCloseOne, 10);
        sViewsWithIds.put(R.id.btnOne, 11);
        sViewsWithIds.put(R.id.layADS, 12);
    }

    public final RelativeLayout rootLayout;
    /**
     * Starts non-zero and the constructor sets it to 1, so hasPendingBindings() reports a pending rebind until
     * executeBindings() has run.
     */
    public long dirtyFlags = -1;

    public DigDownloadBindingImpl(DataBindingComponent bindingComponent, View binderRoot) {
        // 13 slots: the root in slot 0 and the twelve ids in slots 1 to 12.
        this(bindingComponent, binderRoot, ViewDataBinding.mapBindings(bindingComponent, binderRoot, 13, sViewsWithIds));
    }

    private DigDownloadBindingImpl(DataBindingComponent bindingComponent, View binderRoot, Object[] configMetadata) {
        // If a layout change gives one of these views a different type, its cast throws
        // ClassCastException during construction.
        super(bindingComponent, binderRoot, 0, (Button) configMetadata[10]
                , (Button) configMetadata[11]
                , (ImageView) configMetadata[7]
                , (CircularProgressBar) configMetadata[5]
                , (Space) configMetadata[4]
                , (Space) configMetadata[6]
                , (ImageView) configMetadata[3]
                , (LinearLayout) configMetadata[12]
                , (LinearLayout) configMetadata[9]
                , (RelativeLayout) configMetadata[1]
                , (RelativeLayout) configMetadata[2]
                , (TextView) configMetadata[8]
        );
        this.rootLayout = (RelativeLayout) configMetadata[0];
        this.rootLayout.setTag(null);

        // Tagging the root with R.id.dataBinding lets the data binding runtime return this same
        // binding for the view later.
        binderRoot.setTag(R.id.dataBinding, this);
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
