/*
 * Builds feed rows that each hold a profile image, a name and a ViewPager slider with dot
 * indicators. Every holder fills the cards field with five sample thumbnail urls and gives its
 * pager an ImageSliderAdapter over them. onBindViewHolder sets the image and name, resets the
 * pager and draws one dot per card through addDots, which ExplorePageChangeListener calls again on
 * each page change.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.speedo7.R;

import java.util.ArrayList;
import java.util.List;

import app.data.FeedSampleData;
import app.model.AlbumItem;
import app.model.ImageItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

public class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    /**
     * All holders share this field, and each ExploreViewHolder constructor replaces it with a new
     * five-item list, so it holds the list of the holder built last.
     */
    public ArrayList<ImageItem> cards;
    public ExploreListener callback;
    public List<AlbumItem> items;

    public ExploreAdapter(Context context, List<AlbumItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = AppUtils.inflate(parent, R.layout.explore_adpaterlist_layout, parent, false);
        return new ExploreViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ExploreViewHolder viewHolder = (ExploreViewHolder) holder;

        // Here the item's title field is the image url and its url field is the shown name.
        Glide.with(context).load(items.get(position).title).into(viewHolder.profileImage);
        viewHolder.nameText.setText(items.get(position).url);
        int currentPage = 0;
        // With the five sample cards, len is 5, so five dots are drawn.
        int len = cards.size();

        // A new array is made on each bind and kept on the holder, so the page change listener
        // redraws the same number of dots.
        viewHolder.dots = new TextView[len];
        viewHolder.pager.setCurrentItem(currentPage);
        addDots(currentPage, viewHolder.dots, viewHolder);
        // A recycled holder still has its old listener, so clearing first stops one page change
        // from calling addDots several times.
        viewHolder.pager.clearOnPageChangeListeners();
        viewHolder.pager.addOnPageChangeListener(new ExplorePageChangeListener(this, viewHolder));
        viewHolder.nameText.setOnClickListener(new NoDataClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ExploreViewHolder extends RecyclerView.ViewHolder{

        public ImageView profileImage;
        public TextView nameText, dots[];
        public ViewPager pager;
        public LinearLayout dotsLayout;

        public ExploreViewHolder(View itemView) {
            super(itemView);
            ImageView postImage = itemView.findViewById(R.id.postimage);
            profileImage = itemView.findViewById(R.id.post_profile_image);
            nameText = itemView.findViewById(R.id.txtpostname);
            TextView likesText = itemView.findViewById(R.id.txtlikes);
            TextView captionText = itemView.findViewById(R.id.txtcaption);
            TextView captionNameText = itemView.findViewById(R.id.txtcaptionname);
            pager = itemView.findViewById(R.id.vp_slider);
            dotsLayout = itemView.findViewById(R.id.ll_dots);

            cards = new ArrayList<>();
            String image[] = FeedSampleData.thumbnailUrls;

            // Takes the first five thumbnail urls, so FeedSampleData.thumbnailUrls needs at least
            // five entries or this throws ArrayIndexOutOfBoundsException.
            for(int i=0;i<5;i++){
                cards.add(new ImageItem(image[i]));
            }

            ImageSliderAdapter adapter = new ImageSliderAdapter(context, cards);

            pager.setAdapter(adapter);
        }
    }

    public interface ExploreListener{

    }


    // Draws one dot per slide and highlights the one at the given index
    public final void addDots(int index, TextView[] mDots, ExploreAdapter.ExploreViewHolder holder){

        // Clearing first keeps repeated calls from stacking dots, and each call rebuilds every
        // TextView in mDots.
        holder.dotsLayout.removeAllViews();
        Log.d("dot len", String.valueOf(mDots.length));
        for(int i=0; i<mDots.length;i++) {
            mDots[i] = new TextView(context);
            mDots[i].setText(Html.fromHtml("&#8226;"));
            mDots[i].setTextSize(25);
            AppUtils.setTextColorRes(context, R.color.dull_gray, mDots[i]);
            holder.dotsLayout.addView(mDots[i]);
        }

        // The guard skips highlighting for an empty array; otherwise index must be below
        // mDots.length. For index 2 of 5, dots 0, 1, 3 and 4 stay dull gray and dot 2 turns
        // colorPrimary.
        if (mDots.length > 0){
            AppUtils.setTextColorRes(context, R.color.colorPrimary, mDots[index]);
        }
    }

}
