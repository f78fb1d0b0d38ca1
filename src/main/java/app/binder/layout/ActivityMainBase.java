/*
 * Abstract binding base for activity_main that exposes the five buttons, the ads container and the
 * notify button as final fields. The subclass passes in all eleven mapped views, and the
 * constructor stores seven of them.
 */
package app.binder.layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBase extends ViewDataBinding {



  public final AppCompatButton btnDownload;

  public final AppCompatButton btnLastseen;

  public final ImageView btnRate;

  public final AppCompatButton btnSetting;

  public final ImageView btnShare;

  public final LinearLayout layadsspece;

  public final Button notifyMeButton;

  /**
   * Parameters are positional, so any change to their order must also be made in
   * ActivityMainBindingImpl's super call. Otherwise views would be cast to the wrong type or
   * stored in the wrong field.
   */
  public ActivityMainBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDownload, AppCompatButton btnLastseen, ImageView btnRate,
      AppCompatButton btnSetting, ImageView btnShare, FrameLayout container,
      LinearLayout layFooter, CardView layHeader, LinearLayout layadsspece, Button notifyMeButton,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnLastseen = btnLastseen;
    this.btnRate = btnRate;
    this.btnSetting = btnSetting;
    this.btnShare = btnShare;
    this.layadsspece = layadsspece;
    this.notifyMeButton = notifyMeButton;
  }

}
