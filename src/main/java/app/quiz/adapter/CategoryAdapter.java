/*
 * Shows category records as round cards, each with a name, an icon loaded by Glide and a
 * background color parsed from the record. A tap on a card goes through a CategoryClickListener,
 * which passes the card's bound position to the listener field, so that field must be set before
 * the first tap.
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

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Assigned from outside after construction and null until then; a tap while it is still null
     * throws in CategoryClickListener.
     */
    public CategorySelectListener listener;
    public Context context;
    /**
     * Row count and row data both come from this list, so a change to it shows only after a notify
     * call on the adapter.
     */
    public List<DetailRecord> items;

    public CategoryAdapter(Context context, List<DetailRecord> items) {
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
        return new CategoryViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        DetailRecord item = items.get(position);
        categoryViewHolder.titleView.setText(item.name);
        Glide.with(context).load(item.icon).into(categoryViewHolder.imageView);
        // item.color must be a string Color.parseColor accepts, such as "#2D8745"; anything else
        // makes it throw IllegalArgumentException and the bind fails.
        int color = Color.parseColor(item.color);
        categoryViewHolder.cardView.setCardBackgroundColor(color);

        // A new listener is made on every bind, so it always carries the position this view holds
        // now.
        categoryViewHolder.cardView.setOnClickListener(new CategoryClickListener(this, position));
    }

    public interface CategorySelectListener {
        void onItemClick(int pos);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public CardView cardView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.category_txt);
            imageView = itemView.findViewById(R.id.category_img);
            cardView = itemView.findViewById(R.id.linear_category);
        }
    }
}
