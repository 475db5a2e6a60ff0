/*
 * Lists live contests as cards with name, winning fees, time, participant count, entry fee and an
 * image loaded by Glide. The button text comes from stored preferences: the value under "PLAY NOW"
 * by default, or the value under "played" for a contest already played. A tap on that button goes
 * through ParticipateClickListener to the listener field with the row's position, so the listener
 * must be set before the first tap.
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
import app.model2.ContestItem;
import app.util.PrefsHelper;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LiveContestAdapter extends RecyclerView.Adapter {

    /**
     * Assigned from outside; while it is null, a tap on the participate button throws in
     * ParticipateClickListener.
     */
    public ParticipateListener listener;
    public Context context;
    public ArrayList<ContestItem> items;
    public PrefsHelper prefs = PrefsHelper.instance;

    public LiveContestAdapter(Context context, ArrayList<ContestItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.cardview_live_contest, parent, false);
        return new LiveContestViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LiveContestViewHolder category2ViewHolder = (LiveContestViewHolder) holder;
        ContestItem item = items.get(position);
        // "PLAY NOW" is a preference key here, not the text itself; the button shows whatever
        // string is stored under it.
        category2ViewHolder.participateView.setText(prefs.getPref(context, "PLAY NOW"));
        category2ViewHolder.nameView.setText(item.name);
        category2ViewHolder.winningFeesView.setText(item.winningFees);
        category2ViewHolder.timeView.setText(item.time);
        category2ViewHolder.participantsView.setText(item.participants);
        Color.parseColor(item.colorCode);
        // Builds "Entry: " followed by entryFee, e.g. an entryFee of "10" shows "Entry: 10".
        category2ViewHolder.entryFeeView.setText(AppUtils.newBuilder("Entry: ").append(item.entryFee).toString());
        Glide.with(context).load(item.imageUrl).into(category2ViewHolder.imageView);

        // This overwrite must come after the default text above; because the default is set on
        // every bind, a recycled view never keeps the played text of another contest.
        if (item.played) {
            // The played label is fetched through AppUtils with the "played" key, a builder
            // holding one space and a " " argument.
            category2ViewHolder.participateView.setText(AppUtils.getStoredValue(prefs, context, "played", AppUtils.newBuilder(" "), " "));
        }

        // The tap is taken on the participate text view only, not on the whole card.
        category2ViewHolder.participateView.setOnClickListener(new ParticipateClickListener(this, position));

    }

    public interface ParticipateListener {
        void onParticipateClick(int pos);
    }

    public class LiveContestViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView winningFeesView;
        public TextView timeView;
        public TextView participantsView;
        public ImageView imageView;
        public TextView entryFeeView;
        public TextView participateView;

        public LiveContestViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.quiz_name);
            winningFeesView = (TextView) itemView.findViewById(R.id.winningfees);
            timeView = (TextView) itemView.findViewById(R.id.contest_time);
            participantsView = (TextView) itemView.findViewById(R.id.total_participant);
            imageView = (ImageView) itemView.findViewById(R.id.contest_img);
            CardView cardView = (CardView) itemView.findViewById(R.id.live_card);
            entryFeeView = (TextView) itemView.findViewById(R.id.entryfee);
            participateView = (TextView) itemView.findViewById(R.id.participate_quiz);
        }
    }
}
