/*
 * Shows banner images as ViewPager pages, loading each image from the banner's value with Glide
 * and repeating the list so that it scrolls like a loop. Page positions map back to banners by
 * modulo. A tap on an image is debounced against the shared lastClickTime and then dispatched on
 * the banner's key. The listener, which has to be a QuizHomeFragment, either starts an activity,
 * shows the spin dialog or shows a rewarded video ad. With no banners, one blank page is shown.
 */
package app.quiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.model2.KeyValue;
import app.quiz.ui.QuizHomeFragment;
import app.util.AppUtils;

import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ConfigActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

public class BannerPagerAdapter extends PagerAdapter {
    public BannerListener listener;
    /**
     * Shared by every page and set when the adapter is built, so a tap within 300 ms of
     * construction or of the last accepted tap on any page is ignored.
     */
    public long lastClickTime=System.currentTimeMillis();
    public Context context;
    public ArrayList<KeyValue> banners;
    public LayoutInflater inflater;

    public BannerPagerAdapter(Context context, ArrayList<KeyValue> images) {
        this.context = context;
        this.banners = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Repeats the list 100 times so the pager can keep swiping; for example, 3 banners give
        // 300 pages. A null or empty list still reports 1 page so the pager has something to show.
        if (banners != null && banners.size() > 0) return banners.size() * 100;
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the root of R.layout.item is a LinearLayout, the same view that
        // instantiateItem returns; any other root type throws ClassCastException here and in
        // destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item, container, false);
        // without banners the single page stays empty
        if (banners == null || banners.isEmpty()) {
            container.addView(itemView);
            return itemView;
        }
        // Folds the repeated position back into the list; for example, position 7 with 3 banners
        // gives index 1.
        final int index=position % banners.size();
        final KeyValue banner= banners.get(index);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        Glide.with(context).load(banner.value).into(imageView);
        container.addView(itemView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentClickTime=System.currentTimeMillis();

                //to prevent a spam click
                if((currentClickTime-lastClickTime)<300){
                    return;
                }
                lastClickTime=currentClickTime;
                String type = banner.key;
                // A listener that is unset passes the cast as null and fails at requireNonNull,
                // while a listener of another type throws ClassCastException.
                QuizHomeFragment fragment = (QuizHomeFragment) listener;
                Objects.requireNonNull(fragment);
                Log.e("type->", type);
                Intent intent;
                Bundle bundle;
                // A null key makes the string switch throw NullPointerException, and keys not
                // listed fall to the default case and do nothing.
                switch (type) {
                    case "language":
                        intent = new Intent(fragment.context, ConfigActivity.class);
                        // The same Intent is kept on the fragment and in the local variable that
                        // is started after the switch.
                        fragment.intent = intent;
                        break;
                    case "spin":
                        bundle = AppUtils.createBundle("spin", "spin");
                        fragment.firebaseAnalytics.logEvent("select_content", bundle);
                        fragment.showSpinDialog();
                        // Returns because the spin dialog replaces any activity start.
                        return;
                    case "money":
                        fragment.intent = new Intent(fragment.context, AddMoneyActivity.class);
                        // Adds the extra to the fragment's intent, which is also the local intent
                        // that gets started.
                        fragment.intent.putExtra("money", "100");
                        intent = fragment.intent;
                        break;
                    case "referal":
                        bundle = AppUtils.createBundle("refer", "refer");
                        fragment.firebaseAnalytics.logEvent("select_content", bundle);
                        intent = new Intent(fragment.context, ReferandEarnActivity.class);
                        break;
                    case "videoads":
                        bundle = AppUtils.createBundle("ad_source", "facebook");
                        fragment.firebaseAnalytics.logEvent("select_content", bundle);
                        // If the ad has not loaded, the tap only logs the analytics event.
                        if (fragment.rewardedVideoAd.isAdLoaded()) {
                            fragment.rewardedVideoAd.show();
                        }
                        return;
                    default:
                        return;
                }
                fragment.startActivity(intent);
            }
        });

        return itemView;
    }

    /**
     * Has no methods; it only carries the fragment reference that the click handler casts.
     */
    public interface BannerListener{
    }
}
