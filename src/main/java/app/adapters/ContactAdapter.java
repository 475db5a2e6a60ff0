/*
 * Shows a row of contact image tiles in a RecyclerView, where the first tile is an add button
 * rather than a contact. onBindViewHolder picks the tile style by position, and ContactViewHolder
 * holds the single ImageView that both styles draw into.
 */
package app.adapters;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ImageItem> contacts;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContactViewHolder mholder = (ContactViewHolder) holder;

        // The item is fetched even for position 0, but its data is not shown there, so the list's
        // first entry only reserves the add slot. With three items, one add tile and two contact
        // images appear.
        ImageItem contact = contacts.get(position);
        if (position == 0) {
            mholder.image.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            mholder.image.setImageResource(R.drawable.add);
        } else {
            // The background colour is reset here, so a holder recycled from position 0 does not
            // keep the primary colour.
            mholder.image.setBackgroundColor(context.getResources().getColor(R.color.dull_white));
            Glide.with(context).load(contact.url).into(mholder.image);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent,R.layout.contact_list_send_money, parent, false);
        return new ContactViewHolder(v);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ContactViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.money_img);
        }
    }

    public ContactAdapter(Context context, ArrayList<ImageItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getItemCount() {
        // Counts the add tile as well, because the add tile takes the list's own first entry.
        return contacts.size();
    }


}
