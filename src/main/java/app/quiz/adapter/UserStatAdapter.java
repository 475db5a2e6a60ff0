/*
 * Lists WalletRecord entries as user stat rows. The id is the title and name is the date, with a
 * "view_details" label read through PrefsHelper. Tapping a row runs a UserStatClickListener for
 * that position. It casts the listener to UpcomingQuizFragment and opens a result screen chosen by
 * the fragment's contest record.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.WalletRecord;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.app.speedo7.R;

import java.util.ArrayList;

public class UserStatAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<WalletRecord> stats;
    /**
     * Has to be an UpcomingQuizFragment before a row is tapped, because UserStatClickListener
     * casts it and indexes its contests list.
     */
    public UserStatListener listener;
    /**
     * Reads the shared instance when the adapter is created, not at bind time.
     */
    public PrefsHelper localizer = PrefsHelper.instance;

    public UserStatAdapter(Context context, ArrayList<WalletRecord> statsList) {
        this.context = context;
        this.stats = statsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.cardview_user_stat, parent, false);
        return new UserStatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        UserStatViewHolder pHolder= (UserStatViewHolder) holder;
        WalletRecord obj= stats.get(position);

        // The label is fetched from preferences with the key "view_details" on every bind, so a
        // changed value shows when rows are rebound.
        pHolder.participateText.setText(localizer.getPref(context, "view_details"));
        pHolder.title.setText(obj.id);
        pHolder.date.setText(obj.name);

        // The bind position indexes the fragment's contests list, so that list has to match the
        // order of stats.
        pHolder.statsLayout.setOnClickListener(new UserStatClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return stats.size();
    }


    public class UserStatViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date, participateText;
        public LinearLayout statsLayout;

        public UserStatViewHolder(View itemView) {
            super(itemView);

            title= itemView.findViewById(R.id.user_title);
            date= itemView.findViewById(R.id.user_date);
            CardView contestCard = itemView.findViewById(R.id.contest_cv);
            statsLayout = itemView.findViewById(R.id.userstatslayout);
            participateText=itemView.findViewById(R.id.participate_quiz);
        }
    }

    public interface UserStatListener {

    }
}
