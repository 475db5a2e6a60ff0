/*
 * Binds PaymentRecord entries to contest cards in a RecyclerView, reusing record fields for
 * display. The id is the quiz name, name the entry text, date follows "Live : ", type is the
 * winner text, phone is the image source and email the room code. Each bind gives the share button
 * a ShareClickListener for that record. It gives the card a ChallengeResultClickListener, which
 * opens the result screen through the listener.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.PaymentRecord;
import app.util.AppUtils;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ContestAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<PaymentRecord> contests;
    /**
     * Has to be a MyChallengesFragment before any card is tapped, because
     * ChallengeResultClickListener casts it and reads that fragment's challenge list.
     */
    public ContestListener listener;
    public String category;

    public ContestAdapter(Context context, ArrayList<PaymentRecord> categories_arraylist) {
        this.context = context;
        this.contests = categories_arraylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.cardview_mycontest_layout, parent, false);
        return new ContestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ContestViewHolder pHolder = (ContestViewHolder) holder;
        // The position always comes from RecyclerView within getItemCount, so it is in range of
        // contests at bind time.
        PaymentRecord myContest = contests.get(position);

        pHolder.quizName.setText(myContest.id);
        pHolder.freeEntryText.setText(myContest.name);
        pHolder.entryText.setText(AppUtils.newBuilder("Live : ").append(myContest.date).toString());
        pHolder.winnerText.setText(myContest.type);
        // Colour and trophy image are set again on every bind, so a recycled holder never keeps
        // another row's look.
        AppUtils.setTextColorRes(context, R.color.colorPrimary, pHolder.winnerText);
        pHolder.trophyImage.setImageResource(R.drawable.trophy_blue);
        // Glide binds the load to the target view, so a recycled holder shows the new row's image.
        Glide.with(context).load(myContest.phone).into(pHolder.categoryImage);
        pHolder.roomCode.setText(AppUtils.newBuilder("code : ").append(myContest.email).toString());
        pHolder.shareButton.setOnClickListener(new ShareClickListener(this, myContest));

        ((ContestViewHolder)holder).contestCard.setOnClickListener(new ChallengeResultClickListener(this,position));
    }



    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return contests.size();
    }


    /**
     * Looks up the card's views once per inflated layout so that bind only sets values.
     */
    public class ContestViewHolder extends RecyclerView.ViewHolder {

        public TextView quizName, freeEntryText, entryText, winnerText, roomCode;
        public CardView contestCard;
        public ImageView trophyImage, shareButton;
        public CircleImageView categoryImage;


        public ContestViewHolder(View itemView) {
            super(itemView);

            quizName = itemView.findViewById(R.id.quiz_name);
            freeEntryText = itemView.findViewById(R.id.free_entry_btn_name);
            entryText = itemView.findViewById(R.id.entery_name);
            TextView alt_text_one = itemView.findViewById(R.id.alt_text_one);
            TextView alt_price_text = itemView.findViewById(R.id.alt_price_text);
            TextView quize_price_tag = itemView.findViewById(R.id.quize_price_tag);
            TextView quize_price = itemView.findViewById(R.id.quize_price);
            winnerText = itemView.findViewById(R.id.winner_text);
            trophyImage = itemView.findViewById(R.id.trophy_img);
            LinearLayout layout = itemView.findViewById(R.id.free_entry_layout);
            TextView alt_tExt_participant = itemView.findViewById(R.id.alt_text_paticipant);
            contestCard=itemView.findViewById(R.id.contest_cv);
            categoryImage = itemView.findViewById(R.id.categoryChallenge_img);
            roomCode = itemView.findViewById(R.id.roomCode);
            shareButton=itemView.findViewById(R.id.sharecontest);


        }
    }

    public interface ContestListener {

    }
}
