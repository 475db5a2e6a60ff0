/*
 * Hosts a two-page ViewPager driven by a TabLayout. CallsPagerAdapter gets the child fragment
 * manager, so the page fragments belong to this fragment. setupWithViewPager links the tabs to the
 * pages, and TabSelectedListener also moves the pager to the tapped tab's position.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapters.CallsPagerAdapter;

import com.app.speedo7.R;
import com.google.android.material.tabs.TabLayout;

public class CallsFragment extends Fragment {


    public TabLayout tabLayout;
    public CallsPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calls_fragment,container,false);

        tabLayout = view.findViewById(R.id.tabs_calls);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("All");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Missed");
        tabLayout.addTab(tab2);

        viewPager = view.findViewById(R.id.calls_viewpager);
        // Nested page fragments use the child manager so they live within this fragment's
        // lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new CallsPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // register the tab listener only once
        TabSelectedListener listener = new TabSelectedListener(this);
        // TabSelectedListener reads viewPager from this fragment on each selection, so the field
        // has to be set before any tab is selected, as it is above.
        tabLayout.addOnTabSelectedListener(listener);

        return view;
    }
}
