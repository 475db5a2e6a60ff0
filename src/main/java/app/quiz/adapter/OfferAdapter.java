/*
 * Shows offer rows whose title, background drawable and icon all come from the record, and wires
 * each row's layout to a DebouncedOfferClickListener. lastClickTime is the debounce clock that
 * listener reads and writes, and the listener field must hold an OfferFragment, since the click
 * handler casts it to one.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.model2.CountedRecord;

import com.app.speedo7.R;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter {

    public OfferSelectListener listener;
    /**
     * Set at construction, so taps in the first 300 ms after the adapter is made are also dropped;
     * DebouncedOfferClickListener updates it on each accepted tap.
     */
    public long lastClickTime = System.currentTimeMillis();
    public Context context;
    public List<CountedRecord> items;

    public OfferAdapter(Context context, List<CountedRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.cardview_offer, parent, false);
        return new OfferViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        CountedRecord item = items.get(position);
        offerViewHolder.titleView.setText(item.name);
        // count and total are used as drawable resource ids, not as numbers to show; an id with no
        // matching resource makes getDrawable throw Resources.NotFoundException.
        offerViewHolder.imageView.setBackground(context.getResources().getDrawable(item.count));
        offerViewHolder.iconView.setImageResource(item.total);

        offerViewHolder.layout.setOnClickListener(new DebouncedOfferClickListener(this, position));
    }

    /**
     * Has no methods; it only types the listener field, which the click handler casts to
     * OfferFragment.
     */
    public interface OfferSelectListener {
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView, iconView;
        public LinearLayout layout;

        public OfferViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.offer_txt);
            imageView = itemView.findViewById(R.id.category_img);
            iconView = itemView.findViewById(R.id.offer_icon);
            layout = itemView.findViewById(R.id.offer_linear);
        }
    }
}
