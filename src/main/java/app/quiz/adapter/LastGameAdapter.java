/*
 * Binds profile records into rows of last-game results, each with three text fields from the
 * record, a fixed currency sign and a circular image loaded by Glide from the record's value
 * field. The list is kept by reference, so callers change what is shown by changing it and
 * notifying the adapter.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.model2.ProfileRecord;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LastGameAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ProfileRecord> items;


    public LastGameAdapter(Context context, ArrayList<ProfileRecord> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.last_game_list_layout, parent, false);
        return new LastGameViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LastGameViewHolder lastGameViewHolder = (LastGameViewHolder) holder;
        ProfileRecord item = items.get(position);
        // Record fields and view names do not line up: name goes to the count view, id to the name
        // view and type to the earnings view. The layout decides where each one appears.
        lastGameViewHolder.countView.setText(item.name);
        lastGameViewHolder.nameView.setText(item.id);
        lastGameViewHolder.earningView.setText(item.type);
        // This view never shows a time; every row gets the rupee sign, whatever the record holds.
        lastGameViewHolder.timeView.setText("\u20b9");
        // value is handed to Glide as the image source for the round avatar.
        Glide.with(context).load(item.value).into(lastGameViewHolder.imageView);
    }

    public class LastGameViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public TextView nameView;
        public TextView earningView;
        public TextView timeView;
        public CircleImageView imageView;

        public LastGameViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.count_no);
            nameView = itemView.findViewById(R.id.name);
            earningView = itemView.findViewById(R.id.earning_rupee);
            imageView = itemView.findViewById(R.id.gamer_img);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}
