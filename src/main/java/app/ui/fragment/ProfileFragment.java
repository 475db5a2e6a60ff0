/*
 * Builds a user profile screen with a tabbed, icon-only pager, a horizontal row of story
 * highlights and a profile picture. onCreateView links a UserProfilePagerAdapter on the child
 * fragment manager to the TabLayout, registers a ProfileTabListener, and sets the tab icons. It
 * then attaches a StoryAdapter3 whose listener is this fragment, fills four highlights and loads
 * the picture with Glide. Tapping a highlight replaces the screen in the shared container with a
 * StoryFragment.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.util.Log;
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

import app.adapters.UserProfilePagerAdapter;
import app.adapters.StoryAdapter;
import app.adapters.StoryAdapter3;
import app.data.FeedSampleData;
import app.model.StoryItem;

import com.app.speedo7.R;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment implements StoryAdapter.OnItemClickListener {
    public View rootView;
    public UserProfilePagerAdapter profilePagerAdapter;
    public TabLayout tabLayout;
    public ViewPager profileViewPager;
    public ImageView profileImage;
    public ImageView backButton;
    public RecyclerView storiesRecycler;
    public StoryAdapter3 storiesAdapter;
    public List<StoryItem> profileItems;
    public StoryItem profileItem;
    /**
     * Drawables by tab position: position 0 gets the grid icon, position 1 the tag icon.
     */
    public int[] tabIcons = {
            R.drawable.grid,
            R.drawable.tag2
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        profileViewPager = rootView.findViewById(R.id.profile_pager);
        storiesRecycler = rootView.findViewById(R.id.prfile_stories);
        profileImage = rootView.findViewById(R.id.user_profile_image);

        backButton = rootView.findViewById(R.id.back_press_frgmnt);
        // A separate listener object receives this fragment so it can act on it when back is
        // pressed.
        backButton.setOnClickListener(new BackClickListener(this));


        Log.e("setting icons", "set");
        tabLayout = rootView.findViewById(R.id.profile_tab_icon);
        FragmentManager fragmentManager = getChildFragmentManager();
            // The child fragment manager keeps the pager's page fragments nested under this
            // fragment.
            profilePagerAdapter = new UserProfilePagerAdapter(fragmentManager);
            // One page is kept alive on each side of the current one, so with two pages both stay
            // created while the user switches tabs.
            profileViewPager.setOffscreenPageLimit(1);
        profileViewPager.setAdapter(profilePagerAdapter);
        tabLayout.setupWithViewPager(profileViewPager);
        // register the tab listener only once
        ProfileTabListener tabListener = new ProfileTabListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);
        Log.e("setting icons2", "set2");
        // Runs after setupWithViewPager, which rebuilds the tabs; icons set any earlier would be
        // lost. The adapter needs at least two pages, or getTabAt(1) has no tab.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);

        profileItems = new ArrayList<>();
        storiesAdapter = new StoryAdapter3(getContext(), profileItems);
        GridLayoutManager recyclerModel = new GridLayoutManager(getActivity(), 1);
        storiesRecycler.setLayoutManager(recyclerModel);
        storiesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        AppUtils.setupRecycler(storiesRecycler);
        storiesRecycler.setAdapter(storiesAdapter);
        // storiesAdapter is a StoryAdapter3, and its listener field takes this fragment as a
        // StoryAdapter.OnItemClickListener, so highlight taps reach onItemClick.
        storiesAdapter.listener = this;
        // i runs 0 to 3, giving four highlights; categoryLabels and imageResIds must each hold at
        // least four entries.
        for (int i = 0; i < 4; i++) {
            profileItem = new StoryItem(
                    FeedSampleData.categoryLabels[i],
                    FeedSampleData.imageResIds[i],
                    ""
            );
            profileItems.add(profileItem);
        }

        // getContext() is taken while the view is being created, when the fragment is attached.
        // Index 1 of postImageUrls is the picture shown.
        Glide.with(getContext())
                .load(FeedSampleData.postImageUrls[1])
                .into(profileImage);
        return rootView;
    }

    /**
     * A highlight tap opens the story screen, as a story tap on the feed does.
     */
    @Override
    public void onItemClick(int position) {
        // position is not used, so every highlight opens a new StoryFragment. That fragment hides
        // the activity's bottom navigation and fab. The replace goes through the manager that
        // holds this fragment, with no back-stack entry.
        getParentFragmentManager().beginTransaction().replace(R.id.container, new StoryFragment(), null).commit();
    }
}
