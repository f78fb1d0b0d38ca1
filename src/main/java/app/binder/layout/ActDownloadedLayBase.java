/*
 * Abstract binding base for act_downloaded_lay that exposes the ads container and the video
 * RecyclerView as final fields. Its constructor receives all four mapped views from the subclass
 * by position and stores these two.
 */
package app.binder.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActDownloadedLayBase extends ViewDataBinding {

  public final LinearLayout layAdsSpace;

  public final RecyclerView recyclerVideos;

  public ActDownloadedLayBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layAdsSpace, RecyclerView recyclerVideos, SwipeRefreshLayout swiperefresh,
      TextView txvisCach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layAdsSpace = layAdsSpace;
    this.recyclerVideos = recyclerVideos;
  }
}
