/*
 * RecyclerView adapter that shows each CommentItem as a story card, with its title as text and an
 * image that Glide loads from its url. Holders come from onCreateViewHolder and onBindViewHolder
 * fills them by position. Each bind attaches a fresh click handler built from this adapter and
 * that position.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import java.util.List;

import app.model.CommentItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

/**
 * Binds CommentItem entries to story cards. The list is held by reference, so the caller owns it
 * and getItemCount follows its size.
 */
public class FeedStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public List<CommentItem> storyItems;
    /**
     * Public and left for callers to assign; the constructor does not set it.
     */
    public StoryAdapter.OnItemClickListener listener;

    public FeedStoryAdapter(Context context, List<CommentItem> storyItems) {
        this.context = context;
        this.storyItems = storyItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the cardview_story layout whatever the viewType, and the false flag
        // leaves attaching the view to the RecyclerView.
        View itemView = AppUtils.inflate(parent, R.layout.cardview_story,parent,false);
        return new StoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StoryViewHolder viewHolder = (StoryViewHolder) holder;
        // position comes from RecyclerView and is below getItemCount, so it indexes the caller's
        // list directly; the list must not change size without notifying the adapter.
        final CommentItem storyItem = storyItems.get(position);
        viewHolder.storyText.setText(storyItem.title);
        // Glide loads the image off the main thread; targeting the same ImageView again replaces
        // the request left by the holder's previous item.
        Glide.with(context).load(storyItem.url).into(viewHolder.storyImage);
        // A new ItemClickListener is made on each bind so the captured position matches the item
        // now shown in this reused holder.
        viewHolder.storyLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return storyItems.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder{
        public TextView storyText;
        public ImageView storyImage;
        public LinearLayout storyLayout;
        public StoryViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder here, so binding does not search the layout
            // again.
            storyText = itemView.findViewById(R.id.story_txt);
            storyImage = itemView.findViewById(R.id.story_img);
            storyLayout = itemView.findViewById(R.id.linear_story);
            CardView imgView = itemView.findViewById(R.id.img_card_view);
        }
    }
}
