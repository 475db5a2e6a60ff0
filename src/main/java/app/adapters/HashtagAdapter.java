/*
 * Lists hashtags in a RecyclerView, one LinkItem per row, through a HashtagViewHolder that looks
 * up its two text views once. onBindViewHolder shows the item's title as the tag name and its url
 * field as the post count. getItemCount follows the list handed to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import java.util.List;

import app.model.LinkItem;
import app.util.AppUtils;

public class HashtagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public List<LinkItem> tags;

    public HashtagAdapter(List<LinkItem> tags, Context context) {
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tagLayoutView = AppUtils.inflate(parent, R.layout.new_hashtag_adapter_layout, parent, false);
        return new HashtagViewHolder(tagLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HashtagViewHolder viewHolder = (HashtagViewHolder) holder;
        final LinkItem item = tags.get(position);
        viewHolder.tagName.setText(item.title);
        // The url field gets a suffix, so a url of "12" reads "12 Posts".
        viewHolder.postCount.setText(item.url+" Posts");
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class HashtagViewHolder extends RecyclerView.ViewHolder{

        public TextView tagName, postCount;
        public HashtagViewHolder(View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.hash_tag_name);
            postCount = itemView.findViewById(R.id.hashtag_post);
        }
    }
}
