/*
 * Lists prize rows in a RecyclerView. Each LabelValue's key fills the count text and its value the
 * amount, with a fixed rupee sign set as the tag.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.LabelValue;
import app.util.AppUtils;

import com.app.speedo7.R;

import java.util.ArrayList;

public class PrizeAdapter extends RecyclerView.Adapter {

    /**
     * Has to be non-null, since both getItemCount and bind read it directly.
     */
    public ArrayList<LabelValue> prizes;

    public PrizeAdapter(Context context, ArrayList<LabelValue> prizes) {
        this.prizes = prizes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.cardview_prize_list_layout, parent, false);
        return new PrizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PrizeViewHolder pHolder = (PrizeViewHolder) holder;
        LabelValue labelValue = prizes.get(position);

        pHolder.countNo.setText(labelValue.key);
        pHolder.earningRupee.setText(labelValue.value);
        // Set on every bind even though it never changes, so each holder shows the sign whichever
        // row it last held.
        pHolder.rupeeTag.setText("₹");

    }

    @Override
    public int getItemCount() {
        // Returns one row per prize entry; an empty list shows no rows.
        return prizes.size();
    }

    /**
     * Caches the three text views of one prize row layout.
     */
    public class PrizeViewHolder extends RecyclerView.ViewHolder {

        public TextView countNo, earningRupee, rupeeTag;


        public PrizeViewHolder(View itemView) {
            super(itemView);

            countNo = itemView.findViewById(R.id.count_no);
            earningRupee = itemView.findViewById(R.id.earning_rupee);
            rupeeTag = itemView.findViewById(R.id.rupee_tag);

        }
    }
}
