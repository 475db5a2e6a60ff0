/*
 * Hosts the leaderboard pages. It inflates the layout, attaches a LeaderboardPagerAdapter built on
 * the activity's fragment manager to the ViewPager, and links the TabLayout to that pager.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.quiz.adapter.LeaderboardPagerAdapter;

import com.app.speedo7.R;
import com.google.android.material.tabs.TabLayout;

public class LeaderBoardHostFragment extends Fragment {
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LeaderboardPagerAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.leader_board_layout, container, false);
        tabLayout = rootView.findViewById(R.id.leader_board_tab);
        viewPager = rootView.findViewById(R.id.leader_view_pager);

        pagerAdapter = new LeaderboardPagerAdapter(getActivity().getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter's page
        // titles, and keeps the selected tab and the shown page in step.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }
}
