/*
 * Hosts chat pages in a tabbed, swipeable pager with a back button to the home screen.
 * onCreateView inflates the layout and gives the ViewPager a ChatsPagerAdapter. It then links the
 * TabLayout to the pager and registers a ChatTabListener, which reads this fragment's viewPager
 * and groupIcon to move the pager and show or hide the icon per tab.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ChatsPagerAdapter;

import com.app.speedo7.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Purpose: show chat/call in a viewPagger
 */

public class ChatCallFragment extends Fragment implements View.OnClickListener  {
    /**
     * Every view is assigned only in onCreateView. ChatTabListener reads viewPager and groupIcon
     * through these public fields, so they are null until the view exists.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;
    public ChatsPagerAdapter pagerAdapter;
    public ImageView groupIcon;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.chat_call_fragments, container, false);
        tabLayout = view.findViewById(R.id.tabs_chats);
        viewPager = view.findViewById(R.id.my_viewpager);
        groupIcon = view.findViewById(R.id.group_icon);

        backButton = view.findViewById(R.id.back_btn_chat_call);
        backButton.setOnClickListener(this);

        // The child fragment manager nests the page fragments under this fragment rather than
        // under the activity.
        pagerAdapter = new ChatsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        // register the tab listener only once
        ChatTabListener tabListener = new ChatTabListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);


        return view;
    }

    @Override
    public void onClick(View view) {
        // Each press puts a new HomeFragment in R.id.container through a transaction on
        // getActivity().getSupportFragmentManager().
        if (view.getId() == R.id.back_btn_chat_call) {
            HomeFragment homeFragment = new HomeFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // There is no addToBackStack call, so this swap leaves no back-stack entry.
            transaction.replace(R.id.container, homeFragment, null);
            transaction.commit();
        }
    }
}
