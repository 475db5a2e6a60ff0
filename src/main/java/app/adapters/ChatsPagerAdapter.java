/*
 * Supplies two top-level tabs: position 0 is a ChatFragment titled Chats, and position 1 is a
 * CallsFragment titled Calls.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragment.CallsFragment;
import app.ui.fragment.ChatFragment;

public class ChatsPagerAdapter extends FragmentStatePagerAdapter {

    public ChatsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        if (position == 0) {
            title = "Chats ";
        } else if (position == 1) {
            title = "Calls";
        }

        // First letter upper, rest lower: "Chats " becomes "C" + "hats " and keeps its trailing
        // space, and "Calls" stays "Calls".
        return title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ChatFragment();
            case 1:
                return new CallsFragment();
            // Not reached while getCount is 2; other positions get a ChatFragment.
            default:

                return new ChatFragment();
        }
    }
}
