/*
 * Lists account search results in a RecyclerView from VideoItem entries. The url field fills the
 * name line, the thumbnail field fills the sub-name line, and the title field is the image source
 * for Glide. The constructor takes the list first and the context second.
 */
package app.adapters;

import app.util.AppUtils;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoItem;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchAccountAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; getItemCount reads its size, so it must be non-null.
     */
    public List<VideoItem> items;
    public Context context;


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Name, sub-name and image are set on every bind, so recycled rows keep no earlier values.
        SearchAccountViewHolder vh = (SearchAccountViewHolder) holder;
        final VideoItem item = items.get(position);
        // Both branches set name from url; odd rows also log the title.
        if (position % 2 == 0) {
            vh.name.setText(item.url);
            vh.subName.setText(item.thumbnail);
            Glide.with(context).load(item.title).into(vh.image);
        } else {
            vh.name.setText(item.url);
            vh.subName.setText(item.thumbnail);
            Glide.with(context).load(item.title).into(vh.image);
            Log.e("Image",item.title);
        }




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.search_account_adapter_list, parent, false);
        return new SearchAccountViewHolder(view);
    }

    /**
     * Keeps the three views once for each created row.
     */
    public class SearchAccountViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView subName;
        public ImageView image;

        public SearchAccountViewHolder(View v) {
            super(v);

            image = v.findViewById(R.id.search_acc_image);
            name = v.findViewById(R.id.seach_acc_name);
            subName = v.findViewById(R.id.serach_acc_sub_name);
        }
    }

    public SearchAccountAdapter(List<VideoItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

}
