/*
 * Shows a tabbed pager of SearchPagerAdapter pages with a back button. The back button goes to a
 * SearchFragment through FollowBackClickListener, and FollowTabListener moves the pager when a tab
 * is picked.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.SearchPagerAdapter;

import com.app.speedo7.R;
import com.google.android.material.tabs.TabLayout;

public class NewFollowFragment  extends Fragment {
    /**
     * FollowTabListener, in the same package, reads viewPager directly, so viewPager must be set
     * before any tab is selected.
     */
    TabLayout tabLayout;
    SearchPagerAdapter adapter;
    ImageView backButton;
    View view;
    ViewPager viewPager;

    public NewFollowFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_follow_fragment, container, false);
        tabLayout = view.findViewById(R.id.tab_new_follow_fragment);
        backButton = view.findViewById(R.id.back_press_follownew);
        viewPager = view.findViewById(R.id.pager_newfollowfrgment);


        backButton.setOnClickListener(new FollowBackClickListener(this));

        // Pager pages go into this fragment's child manager, so they leave with this fragment.
        adapter = new SearchPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, so the tab positions the listener
        // forwards line up with page indexes.
        tabLayout.setupWithViewPager(viewPager);
        FollowTabListener tabListener = new FollowTabListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);


        return view;
    }



}
