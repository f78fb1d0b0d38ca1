/*
 * Abstract binding base for frg_link_copy that exposes the download button, the paste-link image,
 * the link edit text and the notify switch as final fields. The six mapped views arrive by
 * position and four are stored, two under new names: edtLink as linkEditText and swhNotfi as
 * notifySwitch.
 */
package app.binder.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FrgLinkCopyBase extends ViewDataBinding {


    public final Button btnDownload;

    public final ImageView btnPasteLink;

    public final TextInputEditText linkEditText;

    public final Switch notifySwitch;

    public FrgLinkCopyBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDownload, ImageView btnPasteLink, TextInputLayout edtLay,
            TextInputEditText edtLink, Switch swhNotfi, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload;
        this.btnPasteLink = btnPasteLink;
        this.linkEditText = edtLink;
        this.notifySwitch = swhNotfi;
    }

}
