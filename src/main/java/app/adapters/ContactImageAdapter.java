/*
 * Shows images in a RecyclerView, one ImageItem per row. onCreateViewHolder inflates
 * contact_imge_list into a ContactViewHolder, which looks up its SquareImageView once.
 * onBindViewHolder then loads the item's url into that view with Glide. The adapter keeps and
 * reads the list it was given, so that list's size and order drive getItemCount and each position.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;
import com.app.speedo7.utils.SquareImageView;

import java.util.ArrayList;

import app.model.ImageItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

public class ContactImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public ArrayList<ImageItem> contacts;
    public Context context;

    public ContactImageAdapter(Context context, ArrayList<ImageItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactLayoutView = AppUtils.inflate(parent, R.layout.contact_imge_list, parent, false);
        return new ContactViewHolder(contactLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactViewHolder viewHolder = (ContactViewHolder) holder;
        final ImageItem image = contacts.get(position);
        // Glide.with(context) ties the request to that context's lifecycle, and a recycled holder
        // gets a new load into the same view on each bind.
        Glide.with(context).load(image.url).into(viewHolder.contactImage);

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder{

        public SquareImageView contactImage;

        public ContactViewHolder(View itemView) {
            super(itemView);
            this.contactImage = itemView.findViewById(R.id.image);
        }
    }
}
