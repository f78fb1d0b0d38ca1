/*
 * Thumbnail list over VideoItem files whose rows are inflated from lay_video2. Each bind loads a
 * Glide thumbnail from the item's path and attaches new click and long-click handlers: a tap plays
 * the item and a long press reaches an empty handler. Both are routed through listener, which the
 * handlers cast to PlayerActionListener. The items list is held as given, not copied, so changes
 * to it need the usual RecyclerView notify calls.
 */
package app.video.player;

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

import app.video.list.VideoItem;

public class PlayerListAdapter extends RecyclerView.Adapter {
    public List<VideoItem> items;
    public PlayerItemActionListener listener;
    public boolean selectionMode = false;
    public Context context;

    public PlayerListAdapter(Context context, List<VideoItem> items, PlayerItemActionListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
        // The position is always below items.size(), since getItemCount reports the size of this
        // same list.
        final VideoItem item = items.get(position);
        // load a small thumbnail of the video file into the item's image
        RequestBuilder<Drawable> request = Glide.with(context).load(Uri.fromFile(new File(item.path)));
        request.thumbnail(0.01f);
        request.into(playerViewHolder.thumbnail);
        // Listeners are replaced on every bind, so a recycled view never keeps acting on its
        // previous item.
        playerViewHolder.thumbnail.setOnClickListener(new PlayerItemClickListener(this, item));
        playerViewHolder.thumbnail.setOnLongClickListener(new PlayerItemLongClickListener(this, item));
        boolean isSelected = selectionMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_video2, parent, false);
        return new PlayerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PlayerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView info = itemView.findViewById(R.id.txvVideoinfo);
            thumbnail = itemView.findViewById(R.id.imgvideo);
        }
    }

    /**
     * Declares no methods; click handlers cast it to PlayerActionListener, so any other
     * implementation fails with ClassCastException when a row is tapped.
     */
    public interface PlayerItemActionListener {
    }
}
