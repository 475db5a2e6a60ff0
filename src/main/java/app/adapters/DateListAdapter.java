/*
 * Fills a RecyclerView of date rows from a list of ImageItem values. Each row is inflated from
 * birthday_datelist_layout, and DateViewHolder keeps its one TextView.
 */
package app.adapters;

import app.util.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;

import com.app.speedo7.R;

import java.util.ArrayList;

/**
 * Shows each ImageItem's url as a row's date text. The context argument is not kept.
 */
public class DateListAdapter extends RecyclerView.Adapter {

    public ArrayList<ImageItem> dates;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DateViewHolder vh = (DateViewHolder) holder;
        ImageItem item = dates.get(position);
        // The text is set on every bind, so it overwrites whatever a recycled row showed before.
        vh.dateText.setText(item.url);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.birthday_datelist_layout, parent, false);
        return new DateViewHolder(v);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;

        public DateViewHolder(View v) {
            super(v);
            dateText = v.findViewById(R.id.date_textView);
        }
    }

    public DateListAdapter(Context context, ArrayList<ImageItem> dates) {
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called and never indexes into
        // the list.
        return dates != null ? dates.size() : 0;
    }

}
