/*
 * Builds feed post cards in a RecyclerView from AlbumItem entries. onCreateViewHolder inflates
 * cardview_post into a PostViewHolder, which finds its images, texts and name layout once.
 * onBindViewHolder loads two images with Glide, fills four texts and puts a PostClickListener for
 * that position on the name layout. PostClickListener casts the listener field to HomeFragment.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import java.util.List;

import app.model.AlbumItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public PostListener listener;
    public List<AlbumItem> items;

    public PostAdapter(Context context, List<AlbumItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = AppUtils.inflate(parent, R.layout.cardview_post, parent, false);
        return new PostViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PostViewHolder viewHolder = (PostViewHolder) holder;
        // title is the profile image url and description the post image url, while url, thumbnail,
        // date and author fill the name, likes, caption and caption name texts in that order.
        Glide.with(context).load(items.get(position).title).into(viewHolder.profileImage);
        Glide.with(context).load(items.get(position).description).into(viewHolder.postImage);
        viewHolder.nameText.setText(items.get(position).url);
        viewHolder.likesText.setText(items.get(position).thumbnail);
        viewHolder.captionText.setText(items.get(position).date);
        viewHolder.captionNameText.setText(items.get(position).author);

        // A new listener is set on every bind, so a click on a recycled holder carries its current
        // position, not the one it was first bound to.
        viewHolder.nameLayout.setOnClickListener(new PostClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PostListener{

    }

    public class PostViewHolder extends RecyclerView.ViewHolder{

        public ImageView postImage, profileImage;
        public TextView nameText, likesText, captionText, captionNameText;
        public LinearLayout nameLayout;

        public PostViewHolder(View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.postimage);
            profileImage = itemView.findViewById(R.id.post_profile_image);
            nameText = itemView.findViewById(R.id.txtpostname);
            likesText = itemView.findViewById(R.id.txtlikes);
            captionText = itemView.findViewById(R.id.txtcaption);
            captionNameText = itemView.findViewById(R.id.txtcaptionname);
            nameLayout = itemView.findViewById(R.id.post_profile_name_layout);

        }
    }


}
