/*
 * Shows UserRecord entries as notification cards. The name fills the subject, phone the message,
 * email the age text, token the date, and id is the image source loaded with Glide. Each card gets
 * a NotificationClickListener holding its position.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.UserRecord;
import app.util.AppUtils;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class NotificationAdapter extends RecyclerView.Adapter {

    public List<UserRecord> notifications;
    public Context context;
    /**
     * Has to be a non-null NotificationActivity before a card is tapped; otherwise
     * NotificationClickListener throws.
     */
    public NotificationListener listener;

    public NotificationAdapter(Context context, List<UserRecord> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.cardview_notification, parent, false);

        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder pHolder = (NotificationViewHolder) holder;
        UserRecord obj = notifications.get(position);

        pHolder.alertSubName.setText(obj.name);
        pHolder.alertMessage.setText(obj.phone);
        pHolder.alertAge.setText(obj.email);
        pHolder.alertDate.setText(obj.token);
        // Loading into the same view again replaces a recycled holder's earlier image request.
        Glide.with(context).load(obj.id).into(pHolder.alertImage);


        // A new listener is made on each bind so its position matches the row currently shown.
        pHolder.alertCard.setOnClickListener(new NotificationClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The list has to be non-null; RecyclerView calls this before any bind.
        return notifications.size();
    }

    /**
     * Holds the looked-up views of one inflated notification card for reuse across binds.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView alertSubName, alertMessage, alertAge, alertDate;
        public ImageView alertImage;
        public NeumorphCardView alertCard;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);

            alertSubName = itemView.findViewById(R.id.alert_sub_name);
            alertMessage = itemView.findViewById(R.id.txt_alert_msg);
            alertAge = itemView.findViewById(R.id.txt_alert_age);
            alertDate = itemView.findViewById(R.id.txt_alert_date);
            alertImage = itemView.findViewById(R.id.alert_img);
            alertCard = itemView.findViewById(R.id.card_alert);

        }
    }

    public interface NotificationListener {

    }
}
