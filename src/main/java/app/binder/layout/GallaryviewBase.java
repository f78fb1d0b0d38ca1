/*
 * Abstract binding base for gallaryview that exposes the share button, the video list, the video
 * view and an image view as final fields. Two are renamed on the way in: videoView1 is stored as
 * videoView and imageView as completionView.
 */
package app.binder.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class GallaryviewBase extends ViewDataBinding {


    public final FloatingActionButton btnShare;

    public final RecyclerView recyclerVideos;

    public final VideoView videoView;

  public final ImageView completionView;

    public GallaryviewBase(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton btnShare, ImageView imageView, RecyclerView recyclerVideos,
            VideoView videoView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.recyclerVideos = recyclerVideos;
        this.videoView = videoView1;
    this.completionView = imageView;
    }

}
