/*
 * Lists top search results in a RecyclerView from VideoItem entries, styling even and odd rows
 * differently. onCreateViewHolder inflates top_fragment_adapter into a TopViewHolder, which finds
 * its images and texts once. onBindViewHolder fills the name, the email line and the person image
 * from the item at the position.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import java.util.ArrayList;

import app.model.VideoItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

public class TopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<VideoItem> items;

    public TopAdapter(ArrayList<VideoItem> items,
                      Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = AppUtils.inflate(parent, R.layout.top_fragment_adapter, parent, false);
        return new TopViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopViewHolder viewHolder = (TopViewHolder) holder;
        final VideoItem item = items.get(position);
        // Even positions (0, 2, 4) get the ". following" suffix and the tick icon, so url "anna"
        // at position 2 reads "anna. following". Odd positions clear the tick icon.
        if (position%2 == 0) {

            viewHolder.nameText.setText(item.url + ". following");
            viewHolder.emailText.setText(item.thumbnail);
            viewHolder.tickIcon.setImageResource(R.drawable.circle_tick);
            // Both branches load the title field as the person image url and show thumbnail as the
            // email line.
            Glide.with(context).load(item.title).into(viewHolder.personImage);
        }
        else {
            viewHolder.nameText.setText(item.url);
            viewHolder.emailText.setText(item.thumbnail);
            // Holders are recycled, so an odd row may reuse a view that showed a tick, and setting
            // null here removes it.
            viewHolder.tickIcon.setImageDrawable(null);
            Glide.with(context).load(item.title).into(viewHolder.personImage);
            Log.e("Image",item.title);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

        public class TopViewHolder extends RecyclerView.ViewHolder{

        public ImageView personImage, tickIcon;
        public TextView nameText, emailText;

        public TopViewHolder(View itemView) {
            super(itemView);
            personImage = itemView.findViewById(R.id.person_image_new);
            nameText = itemView.findViewById(R.id.name_new);
            emailText = itemView.findViewById(R.id.email_new);
            tickIcon = itemView.findViewById(R.id.circle_tick);
        }
    }
}
