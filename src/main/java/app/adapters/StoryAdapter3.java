package app.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import app.model.StoryItem;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Adapter for the story row. It keeps the list reference it is given.
 */
public class StoryAdapter3 extends RecyclerView.Adapter {
    public Context context;
    public List<StoryItem> items;

    public StoryAdapter3(Context context,List<StoryItem> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_story_adpter_layout, parent, false);
        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only ever creates a StoryViewHolder.
        final StoryViewHolder myViewHolder = (StoryViewHolder) holder;
        StoryItem item = items.get(position);
        String title = item.text;

        // Only positions 0, 2 and 3 set the heart here. Position 1 and positions from 4 on are not
        // touched.
        if (position == 0)
            myViewHolder.emojiIcon.setImageResource(R.drawable.red_heart);

        if (position == 2)
            myViewHolder.emojiIcon.setImageResource(R.drawable.red_heart);

        if (position == 3)
            myViewHolder.emojiIcon.setImageResource(R.drawable.red_heart);

        myViewHolder.title.setText(title);

        // Load the icon resource with a signature keyed to the app version and the night mode
        RequestManager requestManager = Glide.with(context);
        // iconRes is an int field, so this boxing never gives null.
        Integer iconRes = item.iconRes;
        Objects.requireNonNull(requestManager);
        RequestBuilder<Drawable> requestBuilder = new RequestBuilder<Drawable>(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
        requestBuilder.G = iconRes;
        requestBuilder.J = true;
        Context builderContext = requestBuilder.B;
        int resourceSignatureValue = c.d.a.q.a_2.d;
        ConcurrentMap<String, c.d.a.l.f_2> versionSignatures = c.d.a.q.b_2.a;
        String packageName = builderContext.getPackageName();
        // Keys are cached per package name in a ConcurrentMap, so the PackageManager lookup runs
        // only when the cache has no key.
        c.d.a.l.f_2 versionKey = c.d.a.q.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        new StringBuilder("Cannot resolve info for").append(builderContext.getPackageName()).toString(), e);
                packageInfo = null;
            }
            // If the package cannot be resolved, a random UUID takes the place of versionCode. A
            // key built this way matches no earlier one.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            c.d.a.q.d_2 newKey = new c.d.a.q.d_2(version);
            // putIfAbsent returns the key another thread stored first, and that key wins. A null
            // return means newKey was stored.
            versionKey = c.d.a.q.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // The 0x30 mask keeps only the night-mode bits of uiMode. For example, 0x21 & 0x30 = 0x20,
        // which is night mode on. Switching modes therefore changes the signature.
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        c.d.a.q.a_2 resourceSignature = new c.d.a.q.a_2(nightMode, versionKey);
        requestBuilder.a((c.d.a.p.e_2) new c.d.a.p.e_2().m(resourceSignature)).v(myViewHolder.image);

        // The position is taken at bind time.
        myViewHolder.container.setOnClickListener(new StoryClickListener2(this, position));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }


    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image, emojiIcon;
        public LinearLayout container;


        public StoryViewHolder(View v) {
            super(v);

            title = v.findViewById(R.id.story_txt);
            image = v.findViewById(R.id.story_img);
            container = v.findViewById(R.id.linear_story);
            CardView imgcard = v.findViewById(R.id.img_card_view);
            emojiIcon = v.findViewById(R.id.name_emoji);
        }
    }
}
