/*
 * Builds the account screen: a four-tab pager of profile pages with icon tabs, a horizontal strip
 * of stories filled from sample data, and a profile image loaded with Glide. Tab selection goes to
 * MyAccountTabListener, which moves the pager and opens the upload screen from the fourth tab.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ProfilePagerAdapter;
import app.adapters.StoryAdapter;
import app.data.FeedSampleData;
import app.model.CommentItem;
import app.util.AppUtils;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAccountFragment extends Fragment implements StoryAdapter.OnItemClickListener {

/**
 * These views and the pager adapter are public, and MyAccountTabListener reads viewPager directly
 * to change the page.
 */
public View view;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RecyclerView recycler;
    public ImageView   profileImage;
    public ProfilePagerAdapter pagerAdapter;


    private CommentItem story;
    private StoryAdapter adapter;
    private List<CommentItem> stories;



    public MyAccountFragment() {
    }



    /**
     * Icons are listed by tab position, so index i goes on tab i and the order must match the
     * pages that ProfilePagerAdapter supplies.
     */
    private int[] tabIcons = {

            R.drawable.grid,
            R.drawable.tag2,
            R.drawable.notif2,
            R.drawable.upload



    };





    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup  container, Bundle savedInstanceState)
    {
    view = inflater.inflate(R.layout.fragment_myaccount, container, false);
    tabLayout = view.findViewById(R.id.tabs);
    viewPager  = view.findViewById(R.id.p_pager);
    recycler = view.findViewById(R.id.recyprostories);
    profileImage = view.findViewById(R.id.profile_image);




            // Pager pages go into this fragment's child manager, so they leave with this
            // fragment.
            FragmentManager fm = getChildFragmentManager();
            pagerAdapter = new ProfilePagerAdapter(fm );
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);


        MyAccountTabListener tabListener = new MyAccountTabListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);

        // Icons are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter; if the adapter has fewer than four pages, getTabAt returns null and these lines
        // throw.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);



    stories = new ArrayList<>();
    adapter = new StoryAdapter(getContext(), stories);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
    recycler.setLayoutManager(gridLayoutManager);


    recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));


    AppUtils.setupRecycler(recycler);
    recycler.setAdapter(adapter);


    // Story taps are delivered to onItemClick, which takes no action.
    adapter.listener = this;

    // The ten stories come from indexes 0 to 9 of displayNames and galleryImageUrls, and each
    // comment is empty.
    for (int i = 0; i < 10; i++)
    {

        String text =  FeedSampleData.displayNames[i];
        String url = FeedSampleData.galleryImageUrls[i];
        String comment="";

        story = new CommentItem(text,url,comment);
        stories.add(story);

    }

    // The profile picture is the second entry of postImageUrls.
    Glide.with(getContext()).load(FeedSampleData.postImageUrls[1]).into(profileImage);
    return  view;
    }





    @Override
    public void onItemClick(int position) {

    }




}
