/*
 * Builds notification rows in a RecyclerView from PostItem entries. Each row gets a day header,
 * two images loaded by Glide and one styled line of text put together from three spanned parts.
 * onCreateViewHolder inflates notification_list_layout into a NotificationViewHolder, and
 * onBindViewHolder fills it from the item at the position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;
import com.app.speedo7.utils.SquareImageView;

import java.util.ArrayList;

import app.model.PostItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public ArrayList<PostItem> notifications;

    public NotificationAdapter(Context context, ArrayList<PostItem> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactLayoutView = AppUtils.inflate(parent, R.layout.notification_list_layout, parent, false);
        return new NotificationViewHolder(contactLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Only the first row is labeled Today, and every other position shows This Week, whatever
        // the item holds.
        if (position == 0){
            viewHolder.dayText.setText("Today");
        }else {
            viewHolder.dayText.setText("This Week");
        }
        final PostItem item = notifications.get(position);
        // The title field is the notification image url and the description field is the user
        // image url.
        Glide.with(context).load(item.title).into(viewHolder.notificationImage);
        Glide.with(context).load(item.description).into(viewHolder.userImage);
        String startText = item.url;
        String endText = item.thumbnail;
        String date = item.date;
        // The spans below cover only the first startText.length() or endText.length() characters,
        // so each appended string must be at least as long as its source or setSpan throws
        // IndexOutOfBoundsException.
        final String removeNameString = AppUtils.appendWith(startText, " ");
        final String removeDateString = AppUtils.appendWith(endText, " ");
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        Spannable sb = new SpannableString(removeNameString);
        // The name part gets color and bold spans from index 0 to its length, so for a url of
        // "anna" they cover characters 0 to 4 and leave the appended text unstyled.
        sb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, startText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, startText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color)), 0, startText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(sb);
        // sb can be reused here because append has already copied the first part's text and spans
        // into the builder.
        sb = new SpannableString(removeDateString);
        sb.setSpan(new StyleSpan(Typeface.NORMAL), 0, endText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(sb);
        // The date goes last and is colored gray over its whole length, and a null date throws
        // here.
        sb = new SpannableString(date);
        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(sb);
        viewHolder.notificationText.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder{

        public ImageView notificationImage;
        public SquareImageView userImage;
        public TextView notificationText, dayText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            notificationImage = itemView.findViewById(R.id.notification_img);
            userImage = itemView.findViewById(R.id.user_img);
            notificationText = itemView.findViewById(R.id.notification_text);
            dayText = itemView.findViewById(R.id.day_text);
        }
    }
}
