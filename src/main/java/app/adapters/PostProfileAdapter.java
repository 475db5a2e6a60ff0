/*
 * Builds profile post rows in a RecyclerView from AlbumItem entries. onCreateViewHolder inflates
 * post_profile_adapter into a PostProfileViewHolder. onBindViewHolder loads the profile and post
 * images with Glide, shows the url field as the name and puts a PostProfileClickListener for that
 * position on the name. That listener reaches the hosting fragment through the listener field.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import java.util.List;

import app.model.AlbumItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

public class PostProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    /**
     * Must hold a PostProfileFragment before a name is clicked, because PostProfileClickListener
     * casts it to that type to get a context.
     */
    public PostProfileListener listener;
    public List<AlbumItem> items;

    public PostProfileAdapter(Context context, List<AlbumItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = AppUtils.inflate(parent, R.layout.post_profile_adapter, parent, false);
        return new PostProfileViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PostProfileViewHolder viewHolder = (PostProfileViewHolder) holder;
        Glide.with(context).load(items.get(position).title).into(viewHolder.profileImage);
        Glide.with(context).load(items.get(position).description).into(viewHolder.postImage);
        viewHolder.nameText.setText(items.get(position).url);
        // The listener is set again on each bind, so a recycled row reports its current position.
        viewHolder.nameText.setOnClickListener(new PostProfileClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PostProfileListener{

    }

    public class PostProfileViewHolder extends RecyclerView.ViewHolder{

        public ImageView postImage, profileImage;
        public TextView nameText;

        public PostProfileViewHolder(View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.postimage);
            profileImage = itemView.findViewById(R.id.post_profile_image);
            nameText = itemView.findViewById(R.id.txtpostname);
            TextView likesText = itemView.findViewById(R.id.txtlikes);
            TextView captionText = itemView.findViewById(R.id.txtcaption);
            TextView captionNameText = itemView.findViewById(R.id.txtcaptionname);

        }
    }
}
