/*
 * Shows CommentItem stories in a RecyclerView, each with its title and an image loaded by Glide
 * from its url. A tap on a story's container goes through a StoryClickListener, which calls this
 * adapter's listener field with the bound position. So listener must be assigned before any tap;
 * OnItemClickListener is the callback type it expects.
 */
package app.adapters;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CommentItem;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CommentItem> stories;
    /**
     * The constructor does not set this; the owner assigns it directly. It is read at tap time, so
     * setting it after binding still works.
     */
    public StoryAdapter.OnItemClickListener listener;

    public StoryAdapter(Context context, List<CommentItem> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.cardview_story, parent, false);
        return new StoryViewHolder(view);
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public StoryViewHolder(View v) {
            super(v);

            title = v.findViewById(R.id.story_txt);
            image = v.findViewById(R.id.story_img);
            container = v.findViewById(R.id.linear_story);
            CardView card = v.findViewById(R.id.img_card_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        StoryViewHolder sholder = (StoryViewHolder) holder;
        CommentItem story = stories.get(position);
        sholder.title.setText(story.title);
        Glide.with(context).load(story.url).into(sholder.image);

        // A new listener is made on every bind, so a recycled container reports its current
        // position rather than its earlier one.
        sholder.container.setOnClickListener(new StoryClickListener(this, position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
