/*
 * Shows leaderboard rows built from order records: each row fills four text views and a circular
 * avatar that Glide loads from the record's type field. The view ids use the "leatherboard"
 * spelling, which has to match the layout for findViewById to find the views.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.model2.OrderRecord;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LeaderboardAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OrderRecord> items;

    public LeaderboardAdapter(Context context, ArrayList<OrderRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.cardview_leatherboard, parent, false);
        return new LeaderboardViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LeaderboardViewHolder leaderboardViewHolder = (LeaderboardViewHolder) holder;
        OrderRecord item = items.get(position);
        // Mapping as the code has it: id to the name view, date to the rank view, name to the
        // user-name view and value to the price view.
        leaderboardViewHolder.nameView.setText(item.id);
        leaderboardViewHolder.rankView.setText(item.date);
        leaderboardViewHolder.userNameView.setText(item.name);
        leaderboardViewHolder.priceView.setText(item.value);
        // type is used as the image source Glide loads the avatar from.
        Glide.with(context).load(item.type).into(leaderboardViewHolder.imageView);
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        public TextView rankView;
        public CircleImageView imageView;
        public TextView nameView;
        public TextView userNameView;
        public TextView priceView;

        /**
         * Looks each view up once per inflated row, so a bind only sets values.
         */
        public LeaderboardViewHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.rank);
            imageView = (CircleImageView) itemView.findViewById(R.id.leatherboard_image);
            nameView = (TextView) itemView.findViewById(R.id.leatherboard_name);
            userNameView = (TextView) itemView.findViewById(R.id.leatherboard_user_name);
            priceView = (TextView) itemView.findViewById(R.id.leatherboard_price);
        }
    }
}
