/*
 * Opens NewFollowFragment in R.id.container when SearchFragment's search bar is tapped. It uses
 * the fragment manager that SearchFragment stored during onCreateView.
 */
package app.ui.fragment;

import android.view.View;

import com.app.speedo7.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class SearchClickListener implements View.OnClickListener {
    public final SearchFragment searchFragment;

    public SearchClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        NewFollowFragment followFragment = new NewFollowFragment();
        // The field is read at click time, not at construction, so it only needs to be set before
        // the first tap.
        FragmentManager fragmentManager = searchFragment.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, followFragment, null);
        transaction.commit();
    }
}
