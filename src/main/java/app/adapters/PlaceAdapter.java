/*
 * Lists places in a RecyclerView, one TagItem per row. onCreateViewHolder inflates
 * new_place_adapter_layout into a PlaceViewHolder, which finds its two text views once.
 * onBindViewHolder shows the item's name as the place and its url field as the sub line beneath
 * it.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import java.util.List;

import app.model.TagItem;
import app.util.AppUtils;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public List<TagItem> places;

    public PlaceAdapter(List<TagItem> places, Context context) {
        this.places = places;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View placeLayoutView = AppUtils.inflate(parent, R.layout.new_place_adapter_layout, parent, false);
        return new PlaceViewHolder(placeLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlaceViewHolder viewHolder = (PlaceViewHolder) holder;
        final TagItem item = places.get(position);
        viewHolder.placeName.setText(item.name);
        viewHolder.subPlaceName.setText(item.url);
    }

    @Override
    public int getItemCount() {
        // The count comes from the list given to the constructor, which the adapter keeps as is
        // rather than copying, so a change to that list shows after the adapter is notified.
        return places.size();
    }
    public class PlaceViewHolder extends RecyclerView.ViewHolder{

        public TextView placeName, subPlaceName;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            placeName = itemView.findViewById(R.id.place_name);
            subPlaceName = itemView.findViewById(R.id.sub_place_name);
        }
    }
}
