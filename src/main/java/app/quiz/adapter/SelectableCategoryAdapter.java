/*
 * Shows category cards and remembers one selected row, which SelectClickListener sets on a tap
 * before calling the listener and rebinding all rows. Each bind colors the card, the selected row
 * in a fixed green and every other row in its record's color. The listener field must be set
 * before a tap, as the click handler calls it without a null check.
 */
package app.quiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.model2.DetailRecord;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectableCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Assigned from outside; SelectClickListener calls it on every tap.
     */
    public CategorySelectionListener listener;
    public Context context;
    public List<DetailRecord> items;
    /**
     * -1 means nothing is selected, so at first every row shows its own color.
     */
    public int selectedPosition = -1;
    /**
     * Each bind overwrites one of these with the color it just applied, so they hold the last
     * selected and last unselected colors bound, not values per row.
     */
    public int selectedColor, normalColor;

    public SelectableCategoryAdapter(Context context, List<DetailRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.cardview_category_round, parent, false);
        // Uses the same round category layout as CategoryAdapter, so the holder finds the same
        // view ids.
        return new SelectableCategoryViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SelectableCategoryViewHolder categoryViewHolder = (SelectableCategoryViewHolder) holder;
        DetailRecord item = items.get(position);
        categoryViewHolder.titleView.setText(item.name);
        Glide.with(context).load(item.icon).into(categoryViewHolder.imageView);

        // A new listener per bind keeps the captured position in step with the row this view shows
        // now.
        categoryViewHolder.cardView.setOnClickListener(new SelectClickListener(this, position));

        // The selected row gets a fixed green instead of its own color. All other rows use
        // item.color, which must parse as a color string or Color.parseColor throws.
        if (selectedPosition == position) {
            int color = Color.parseColor("#2D8745");
            selectedColor = color;
            categoryViewHolder.cardView.setCardBackgroundColor(color);
        } else {
            int color = Color.parseColor(item.color);
            normalColor = color;
            categoryViewHolder.cardView.setCardBackgroundColor(color);
        }
    }

    public interface CategorySelectionListener {
        void onItemClick(int pos);
    }

    public class SelectableCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public CardView cardView;

        public SelectableCategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.category_txt);
            imageView = (ImageView) itemView.findViewById(R.id.category_img);
            cardView = (CardView) itemView.findViewById(R.id.linear_category);
        }
    }
}
