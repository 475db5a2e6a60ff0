/*
 * Lists languages as neumorphic cards with a label and a Glide-loaded image, outlining in green
 * the tapped card and the card whose key matches the stored "user_selected_lang" preference. Taps
 * go through LanguageClickListener, which sets selectedPosition, asks the hosting ConfigActivity
 * to load the chosen language and rebinds every row so the outline moves.
 */
package app.quiz.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.model2.ItemRecord;
import app.util.PrefsHelper;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Its interface has no methods; LanguageClickListener casts this field to ConfigActivity, so
     * whatever is assigned here must be one.
     */
    public LanguageSelectListener listener;
    public Context context;
    public List<ItemRecord> items;
    /**
     * -1 means no card has been tapped yet, so at first only the card matching the stored
     * preference is outlined.
     */
    public int  selectedPosition = -1;
    public PrefsHelper prefs = PrefsHelper.instance;
    public LanguageAdapter(Context context, List<ItemRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, R.layout.cardview_language, parent, false);
        return new LanguageViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LanguageViewHolder categoryViewHolder = (LanguageViewHolder) holder;
        ItemRecord item = items.get(position);
        categoryViewHolder.titleView.setText(item.label);
        Glide.with(context).load(item.imageUrl).into(categoryViewHolder.imageView);
        categoryViewHolder.cardView.setOnClickListener(new LanguageClickListener(this, position));
        // The stored preference must be non-null, since equals is called on it. Both tests are
        // checked on every row, so the tapped card and the stored-language card can both show
        // green at once.
        if (selectedPosition == position || prefs.getPref(context, "user_selected_lang").equals(item.languageKey)){
            categoryViewHolder.cardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.green_new)));
        }else {
            // The stroke is reset in this branch because views are recycled; without it a reused
            // card would keep the green outline of another row.
            categoryViewHolder.cardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.background_new)));
        }
    }

    public interface LanguageSelectListener {
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public NeumorphCardView cardView;
        public LanguageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.language_txt);
            imageView = (ImageView) itemView.findViewById(R.id.language_img);
            cardView = (NeumorphCardView) itemView.findViewById(R.id.linear_category);
        }
    }
}
