/*
 * Concrete binding for frg_link_copy with a LinearLayout root. mapBindings gathers the root and
 * the six listed views into an array. The private constructor casts each slot into the base's
 * parameter order, then tags the root with this binding and schedules a first rebind. No
 * expressions are bound, so the dirty flag only tracks whether a rebind is outstanding.
 */
package app.binder.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kml4dev.downloader.saver.nowatermark.R;

public class FrgLinkCopyBindingImpl extends FrgLinkCopyBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are per class: R.id.textView is slot 6 here and slot 2 in
        // DigRemoveWatermarkeBindingImpl, because each binding has its own table and array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPasteLink, 1);
        sViewsWithIds.put(R.id.edtLay, 2);
        sViewsWithIds.put(R.id.edtLink, 3);
        sViewsWithIds.put(R.id.btnDownload, 4);
        sViewsWithIds.put(R.id.swhNotfi, 5);
        sViewsWithIds.put(R.id.textView, 6);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts non-zero and the constructor sets it to 1, so hasPendingBindings() reports a pending rebind until
     * executeBindings() has run.
     */
    public long dirtyFlags = -1;

    public FrgLinkCopyBindingImpl(DataBindingComponent bindingComponent, View binderRoot) {
        // 7 slots: the root at index 0 plus six ids.
        this(bindingComponent, binderRoot, ViewDataBinding.mapBindings(bindingComponent, binderRoot, 7, sViewsWithIds));
    }

    private FrgLinkCopyBindingImpl(DataBindingComponent bindingComponent, View binderRoot, Object[] configMetadata) {
        // btnDownload is slot 4 but the first argument, while edtLink, slot 3, is cast to
        // TextInputEditText and stored as linkEditText.
        super(bindingComponent, binderRoot, 0, (Button) configMetadata[4]
                , (ImageView) configMetadata[1]
                , (TextInputLayout) configMetadata[2]
                , (TextInputEditText) configMetadata[3]
                , (Switch) configMetadata[5]
                , (TextView) configMetadata[6]
        );
        this.rootLayout = (LinearLayout) configMetadata[0];
        this.rootLayout.setTag(null);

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
            // Any nonzero value counts as pending, whether the initial -1 or the 1 set by
            // invalidateAll.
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
