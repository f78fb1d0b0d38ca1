/*
 * Abstract binding base for dig_download that exposes two buttons, the play image, the circular
 * progress bar, the image view, the ads container and the waiting text as final fields. Several
 * fields are named differently from their parameters: btnCloseOne becomes closeButton,
 * btnPlayVideo becomes playVideoButton and txvProgWaitting becomes progressWaitingText.
 */
package app.binder.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class DigDownloadBase extends ViewDataBinding {


    public final Button closeButton;

    public final Button btnOne;

    public final ImageView playVideoButton;

    public final CircularProgressBar circularProgressBar;

    public final ImageView imageOn;

    public final LinearLayout layADS;

    public final TextView progressWaitingText;

    /**
     * Twelve views arrive here by position and seven are stored, so DigDownloadBindingImpl must
     * pass them in exactly this order.
     */
    public DigDownloadBase(Object _bindingComponent, View _root, int _localFieldCount,
                              Button btnCloseOne, Button btnOne, ImageView btnPlayVideo, CircularProgressBar circularProgressBar,
                              Space fakeView, Space fakeView3, ImageView imageOn, LinearLayout layADS,
                              LinearLayout laybuttons, RelativeLayout laydownload, RelativeLayout layimg,
                              TextView txvProgWaitting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = btnCloseOne;
        this.btnOne = btnOne;
        this.playVideoButton = btnPlayVideo;
        this.circularProgressBar = circularProgressBar;
        this.imageOn = imageOn;
        this.layADS = layADS;
        this.progressWaitingText = txvProgWaitting;
    }

}
