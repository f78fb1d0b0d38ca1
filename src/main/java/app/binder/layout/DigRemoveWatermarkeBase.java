/*
 * Abstract binding base for dig_remove_watermarke that keeps no view fields. Its constructor takes
 * the six mapped views from the subclass and passes only the component, root and field count on to
 * ViewDataBinding.
 */
package app.binder.layout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class DigRemoveWatermarkeBase extends ViewDataBinding {


    public DigRemoveWatermarkeBase(Object _bindingComponent, View _root, int _localFieldCount,
            CircularProgressBar circularProgressBar, CardView crdPlaywatermark,
            CardView crdremovewatermark, RelativeLayout layProgress, TextView textView,
            TextView txvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
