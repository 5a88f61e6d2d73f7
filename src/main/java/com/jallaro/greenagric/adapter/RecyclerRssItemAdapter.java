/*
 * Binds each RssItem of a list to an item_rss row: the title as text, and the enclosure URL loaded
 * through the shared Volley image loader, with a placeholder while loading and on error. A tap on
 * a row calls the listener, if one is set, with that row's item.
 */
package com.jallaro.greenagric.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.model.RssItem;
import com.jallaro.greenagric.network.VolleySingleton;

import java.util.ArrayList;

/**
 * One row per news item: its thumbnail and title; a tap goes to the listener with the item.
 */
public class RecyclerRssItemAdapter extends RecyclerView.Adapter<RecyclerRssItemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RssItem rssItem);
    }

    /**
     * The list passed in is kept as is, not copied, so changes the caller makes show only once the
     * adapter is told of them.
     */
    private final ArrayList<RssItem> rssItems;
    private OnItemClickListener onItemClickListener;

    public RecyclerRssItemAdapter() {
        this(new ArrayList<RssItem>());
    }

    public RecyclerRssItemAdapter(ArrayList<RssItem> rssItems) {
        this.rssItems = rssItems;
    }

    /**
     * Read at tap time rather than bind time, so a listener set after rows are bound still gets
     * their taps; with none set, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rss, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RssItem rssItem = rssItems.get(position);
        holder.title.setText(rssItem.getTitle());
        // Set on every bind, because holders are reused and setImageUrl replaces the request of
        // the row shown before.
        holder.image.setDefaultImageResId(R.drawable.placeholder);
        holder.image.setErrorImageResId(R.drawable.placeholder);
        holder.image.setImageUrl(rssItem.getEnclosure(), VolleySingleton.getInstance().getImageLoader());
        // A new listener per bind captures this position's item, so a reused holder reports its
        // current item, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, rssItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rssItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NetworkImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rss_image);
            title = itemView.findViewById(R.id.rss_title);
        }
    }
}
