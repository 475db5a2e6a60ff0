/*
 * Handles the follow screen's back button by putting a new SearchFragment into the activity's
 * container, reaching the support fragment manager through the owning fragment's activity.
 */
package app.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.speedo7.R;

public class FollowBackClickListener implements View.OnClickListener {
    private final NewFollowFragment fragment;

    public FollowBackClickListener(NewFollowFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        SearchFragment search = new SearchFragment();
        // getActivity() is non-null only while the fragment is attached, so this click must come
        // from a view that is still attached.
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, search, null);
        transaction.commit();

    }
}
