package app.ui.fragment;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the chat pager and the group icon in step with the selected tab; only onTabSelected acts.
 */
public class ChatTabListener implements TabLayout.OnTabSelectedListener {
    public final ChatCallFragment fragment;

    public ChatTabListener(ChatCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition());
        // Positions other than 0 and 1 leave the group icon as it was.
        switch (tab.getPosition()) {
            case 0:
                fragment.groupIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                fragment.groupIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
