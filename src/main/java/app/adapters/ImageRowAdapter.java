/*
 * Shows each ImageItem's url as an image in a RecyclerView row. onCreateViewHolder inflates
 * rowlayout, ImageRowViewHolder keeps its ImageView, and onBindViewHolder passes the url to Glide.
 */
package app.adapters;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageRowAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ImageItem> items;

    public ImageRowAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference and its size is read directly, so it must be non-null.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.rowlayout, parent, false);
        return new ImageRowViewHolder(v);
    }

    public class ImageRowViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageRowViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageRowViewHolder rholder = (ImageRowViewHolder) holder;
        ImageItem item = items.get(position);
        // Glide replaces any load still pending on a recycled row's ImageView, so an old image
        // does not appear at a new position.
        Glide.with(context).load(item.url).into(rholder.image);
    }
}
