/*
 * Shows the story layout. Each time its view is created, it hides the host activity's bottom
 * navigation and floating action button.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.speedo7.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StoryFragment extends Fragment {
    public View rootView;
    public BottomNavigationView bottomNav;
    public FloatingActionButton fab;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        rootView = inflater.inflate(R.layout.story_fragment, container, false);
        // These views are looked up in getActivity(), not in this layout. This fragment hides them
        // and never shows them again.
        bottomNav = getActivity().findViewById(R.id.nav_view);
        // findViewById returns null if the activity's layout has no such id, and the setVisibility
        // calls below would then throw a NullPointerException.
        fab = getActivity().findViewById(R.id.fab);

        bottomNav.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);
        return rootView;
    }
}
