/*
 * Lists friends in a RecyclerView from VideoItem entries. onCreateViewHolder inflates
 * friends_recyclerlist into a FriendViewHolder, which finds its image and two text views once.
 * onBindViewHolder fills them from the item at the position, and getItemCount follows the list
 * passed in.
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

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public ArrayList<VideoItem> items;

    public FriendsAdapter(ArrayList<VideoItem> items,
                          Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = AppUtils.inflate(parent, R.layout.friends_recyclerlist, parent, false);
        return new FriendViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FriendViewHolder viewHolder = (FriendViewHolder) holder;
        final VideoItem item = items.get(position);
        // The item's url field is shown as the name and its thumbnail field as the email line. Its
        // title field is the image url that Glide loads and that is logged under the Image tag.
        viewHolder.nameText.setText(item.url);
        viewHolder.emailText.setText(item.thumbnail);
        Glide.with(context).load(item.title).into(viewHolder.image);
        Log.e("Image", item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText, emailText;
        public ImageView image;

        public FriendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.person_image);
            nameText = itemView.findViewById(R.id.name);
            emailText = itemView.findViewById(R.id.email);
        }
    }

}
