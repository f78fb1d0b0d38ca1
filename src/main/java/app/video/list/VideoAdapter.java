/*
 * Shows a list of VideoItem files as thumbnails in a RecyclerView. Each row is inflated from
 * lay_video_item, and each bind loads a Glide thumbnail from the item's file path and attaches new
 * click and long-click listeners that hold this adapter and the item. Those listeners reach the
 * screen through listener, which they cast to DownloadedActionListener. The items list is stored
 * as given, not copied, so whoever changes it must call the usual RecyclerView notify methods for
 * the rows to update.
 */
package app.video.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kml4dev.downloader.saver.nowatermark.R;

import java.io.File;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public List<VideoItem> items;
    public ItemActionListener listener;
    public boolean selectionMode = false;
    public Context context;

    public VideoAdapter(Context context,List<VideoItem> items, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_video_item, parent, false);
        return new VideoViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder myHolder = (VideoViewHolder) holder;
        // RecyclerView only binds positions below getItemCount, which reads this same list, so the
        // index stays in range while the list and the adapter agree.
        final VideoItem item = items.get(position);

        // load a small thumbnail of the video file into the item's image
        RequestBuilder<Drawable> request = Glide.with(context).load(Uri.fromFile(new File(item.path)));
        // Asks Glide for a thumbnail at 0.01 of the full size while the full image loads.
        request.thumbnail(0.01f);
        request.into(myHolder.thumbnail);
        // New listeners on every bind, so a recycled view always acts on the item it now shows,
        // not the one it held before.
        myHolder.thumbnail.setOnClickListener(new ItemClickListener(this, item));
        myHolder.thumbnail.setOnLongClickListener(new ItemLongClickListener(this, item));

        boolean isSelected = selectionMode;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return items.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;


        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView info = itemView.findViewById(R.id.txvVideoinfo);
            thumbnail = itemView.findViewById(R.id.imgvideo);

        }
    }

    /**
     * Click handlers cast this listener to DownloadedActionListener; any other implementation
     * throws ClassCastException on tap.
     */
    public interface ItemActionListener {

    }
}
