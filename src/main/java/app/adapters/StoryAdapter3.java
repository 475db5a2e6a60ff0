/*
 * Shows StoryItem entries as story cells in a RecyclerView, each with a title, an image drawn from
 * a drawable resource id, and a small emoji badge. onCreateViewHolder inflates the story layout,
 * and StoryViewHolder finds the cell's views once. onBindViewHolder fills them for each position
 * and attaches a ProfileStoryClickListener that holds this adapter and the position. The adapter
 * keeps the caller's list object, so items.size() decides how many cells appear.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import app.model.StoryItem;

import java.util.List;

public class StoryAdapter3 extends RecyclerView.Adapter {
    public Context context;
    public List<StoryItem> items;
    public StoryAdapter.OnItemClickListener listener;

    public StoryAdapter3(Context context,List<StoryItem> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_story_adpter_layout, parent, false);
        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final StoryViewHolder myViewHolder = (StoryViewHolder) holder;
        StoryItem item = items.get(position);
        // The shown title is the item's text field, which the StoryItem constructor fills from its
        // first argument.
        String title = item.text;

        // Only positions 0, 2 and 3 set the heart here. Position 1 and positions from 4 on are
        // left clear.
        myViewHolder.emojiIcon.setImageDrawable(null);
        if (position == 0)
            myViewHolder.emojiIcon.setImageResource(R.drawable.red_heart);

        if (position == 2)
            myViewHolder.emojiIcon.setImageResource(R.drawable.red_heart);

        if (position == 3)
            myViewHolder.emojiIcon.setImageResource(R.drawable.red_heart);

        myViewHolder.title.setText(title);

        // Load the icon resource with a signature keyed to the app version and the night mode
        Glide.with(context).load(item.iconRes).into(myViewHolder.image);

        // The click listener gets the position fixed at bind time, so it refers to the cell as it
        // was when bound.
        myViewHolder.container.setOnClickListener(new ProfileStoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        // The list must be non-null; an empty list shows no cells.
        return items.size();
    }


    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image, emojiIcon;
        public LinearLayout container;


        public StoryViewHolder(View v) {
            super(v);

            // Views are found once per holder, so each later bind reuses these references instead
            // of searching the layout again.
            title = v.findViewById(R.id.story_txt);
            image = v.findViewById(R.id.story_img);
            container = v.findViewById(R.id.linear_story);
            CardView imgcard = v.findViewById(R.id.img_card_view);
            emojiIcon = v.findViewById(R.id.name_emoji);
        }
    }
}
