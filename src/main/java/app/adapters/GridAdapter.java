/*
 * Binds a list of GridItem entries to square image cells in a RecyclerView. onCreateViewHolder
 * inflates one cell layout, and GridViewHolder looks up the image, the overlay icon and the
 * clickable container once per cell. onBindViewHolder then loads each item's url into the image
 * with Glide, picks the overlay from the item's type and position, and attaches a click listener.
 * The adapter keeps the same list object the caller passes in, so changes to that list need the
 * usual RecyclerView notify calls to show.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;
import com.app.speedo7.utils.SquareImageView;

import app.model.GridItem;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter {
    public ArrayList<GridItem> items;
    public Context context;
    public GridItemListener listener;

    public GridAdapter(Context context,ArrayList<GridItem> items) {
        this.context = context;
        this.items=items;
    }

    public interface GridItemListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prifle_grid_list_layout, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final GridViewHolder gridViewHolder = (GridViewHolder) holder;
        final GridItem item=items.get(position);
        // Holders are recycled, so the icon is cleared first; without this, a cell reused for a
        // plain position would keep an earlier video icon.
        gridViewHolder.icon.setImageDrawable(null);
        // Only items whose type equals "Grid" can get the video icon; any other type leaves it
        // clear, and a null type throws here.
        if (item.type.equals("Grid")) {
            // For Grid items the icon shows when the position is divisible by 2 or 3, so positions
            // 0, 2, 3, 4 and 6 get it while 1, 5 and 7 stay clear.
            if (position % 2 == 0) {
                gridViewHolder.icon.setImageResource(R.drawable.video_white_icon);
                Glide.with(context)
                        .load(item.url)
                        .into(gridViewHolder.image);


            }
            if (position % 3 == 0) {
                gridViewHolder.icon.setImageResource(R.drawable.video_white_icon);
            }
            Glide.with(context)
                    .load(item.url)
                    .into(gridViewHolder.image);
        }


        Glide.with(context)
                .load(item.url)
                .into(gridViewHolder.image);
        // The listener receives the position as it stood at bind time.
        gridViewHolder.container.setOnClickListener(new ProfileClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        // The list must be non-null; an empty list shows no cells.
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView image;
        public ImageView icon;
        public RelativeLayout container;


        public GridViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            icon = itemView.findViewById(R.id.video_img_icon);
            container = itemView.findViewById(R.id.seach_linear_layout);
        }
    }
}
