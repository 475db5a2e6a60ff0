/*
 * Binds a list of ContactInfo entries into chat rows for a RecyclerView. onCreateViewHolder
 * inflates chat_layout, and ChatViewHolder keeps the name and avatar views. onBindViewHolder shows
 * the contact's name and loads its phone field as the avatar image through Glide.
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

import app.model.ContactInfo;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Kept by reference; getItemCount and onBindViewHolder both read this list, so it must be
     * non-null.
     */
    public ArrayList<ContactInfo> chats;

    public ChatAdapter(Context context, ArrayList<ContactInfo> chats) {
        this.context = context;
        this.chats = chats;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.chat_layout, parent, false);

        return new ChatViewHolder(v);
    }

    /**
     * Views are looked up once for each created row and reused for every position the row is
     * recycled to.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;

        public ChatViewHolder(View v) {
            super(v);

            name = v.findViewById(R.id.email_txt);
            avatar = v.findViewById(R.id.chat_img);
            LinearLayout linear = v.findViewById(R.id.linear_story);
            CardView card = v.findViewById(R.id.img_card_view);

            TextView detail = v.findViewById(R.id.detail_txt);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ChatViewHolder sholder = (ChatViewHolder) holder;
        ContactInfo chat = chats.get(position);
        sholder.name.setText(chat.name);

        // The phone field is passed to Glide as the image source. Glide replaces any load still
        // pending on a recycled row's ImageView.
        Glide.with(context).load(chat.phone).into(sholder.avatar);
    }
}
