/*
 * Binds a list of ProfileInfo entries into call-log rows for a RecyclerView. onCreateViewHolder
 * inflates call_list_layout, and CallViewHolder looks up the row's views once; onBindViewHolder
 * then fills them for each position. The row's kind (outgoing, incoming or missed), its icon and
 * its name colour come only from the item's address value and the row's position. The avatar is
 * loaded by Glide from the item's email field.
 */
package app.adapters;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ProfileInfo;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CallLogAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null.
     */
    public ArrayList<ProfileInfo> calls;
    public CallLogAdapter(Context context, ArrayList<ProfileInfo> calls) {
        this.context = context;
        this.calls = calls;
    }

    @Override
    public int getItemCount() {
        return calls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.call_list_layout, parent, false);
        return new CallViewHolder(v);
    }

    /**
     * Looks up the row's views once when the row is created, so later binds reuse them instead of
     * searching the layout again.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView dateText;
        public TextView detailText;
        public ImageView callIcon;

        public CallViewHolder(View v) {
            super(v);

            name = v.findViewById(R.id.email_txt);
            avatar = v.findViewById(R.id.all_call_img);
            LinearLayout linear = v.findViewById(R.id.linear_story);
            CardView card = v.findViewById(R.id.img_card_view);
            dateText = v.findViewById(R.id.calls_date_text);
            callIcon = v.findViewById(R.id.calling_img);
            detailText = v.findViewById(R.id.detail_txt_clls);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CallViewHolder cholder = (CallViewHolder) holder;
        ProfileInfo call = calls.get(position);

        // The date line shows the item's phone field.
        cholder.dateText.setText(call.phone);

        // address must be non-null, because equals is called on it. Every branch sets the name
        // text, name colour, icon and detail text, so a recycled row keeps nothing from its
        // earlier item.
        if (call.address.equals("all")) {
            // The even test runs first, so position 6 is outgoing even though 6 is also divisible
            // by 3. Only odd multiples of 3, such as 3, 9 and 15, reach the incoming case. Other
            // odd positions, such as 1, 5 and 7, are missed.
            if (position % 2 == 0) {
                cholder.name.setText(call.name);
                AppUtils.setTextColorRes(context, R.color.gray, cholder.name);
                cholder.callIcon.setImageResource(R.drawable.phone_grey);
                cholder.detailText.setText("outgoing");
            } else if (position % 3 == 0) {
                cholder.name.setText(call.name);
                AppUtils.setTextColorRes(context, R.color.gray, cholder.name);
                cholder.callIcon.setImageResource(R.drawable.video_grey);
                cholder.detailText.setText("incoming");
            } else {
                cholder.name.setText(call.name);
                AppUtils.setTextColorRes(context, R.color.button_color, cholder.name);
                cholder.callIcon.setImageResource(R.drawable.phone_grey);
                cholder.detailText.setText("missed");
            }
        } else {

            // For any other address every row is missed, and only the icon alternates: video on
            // odd positions such as 1, phone on even ones such as 0.
            AppUtils.setTextColorRes(context, R.color.button_color, cholder.name);

            cholder.name.setText(call.name);
            if (position % 2 != 0) {
                cholder.callIcon.setImageResource(R.drawable.video_grey);
            } else {
                cholder.callIcon.setImageResource(R.drawable.phone_grey);
            }
            cholder.detailText.setText("missed");
        }

        // The email field is the image source for the avatar.
        Glide.with(context).load(call.email).into(cholder.avatar);
    }
}
