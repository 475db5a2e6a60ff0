/*
 * Shows NoteItem images in a RecyclerView, loading each item's text field as an image URL through
 * Glide. A tap on any image replaces the fragment in R.id.container with a new ExploreFragment,
 * using the context and fragment manager of the SearchFragment held in callback. So callback must
 * be set, and must be a SearchFragment, before the first tap; Callback itself declares no methods.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NoteItem;

import app.ui.fragment.ExploreFragment;
import app.ui.fragment.SearchFragment;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<NoteItem> items;
    public Callback callback;
    public ImageListAdapter(Context context, List<NoteItem> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout's own layout_ attributes are not turned into LayoutParams
        // for the inflated view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_search_item, null);
        return new ImageViewHolder(v);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageViewHolder(View v) {
            super(v);
            image=v.findViewById(R.id.iv_search_image);
        }
    }   @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A new click listener is set on every bind and replaces the one from the row's earlier
        // position. The listener does not use the position, so every image opens the same screen.
        ImageViewHolder iholder = (ImageViewHolder) holder;
        Log.e("ImageUrl->>",items.get(position).text+"");
        Glide.with(context).load(items.get(position).text).into(iholder.image);
        iholder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment fragment = (SearchFragment) callback;
                Toast.makeText(fragment.context, "click", Toast.LENGTH_SHORT).show();
                ExploreFragment exploreFragment = new ExploreFragment();
                FragmentManager fragmentManager = fragment.fragmentManager;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, exploreFragment, null);
                transaction.commit();
            }
        });



    }
    public interface Callback {
    }
}
