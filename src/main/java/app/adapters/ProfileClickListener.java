package app.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.speedo7.R;

import app.ui.fragment.PostProfileFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Opens a PostProfileFragment in R.id.container, using the activity's fragment manager, reached
 * through the grid fragment (ContactGridFragment or ContactFragment) held as adapter.listener.
 */
public class ProfileClickListener implements View.OnClickListener {
    public final GridAdapter adapter;
    public final int position;

    public ProfileClickListener(GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

            // position must still be valid in the adapter's items, or get throws
            // IndexOutOfBoundsException before the fragment is created.
            final String id = adapter.items.get(position).url;

             final PostProfileFragment postProfileFragment = new PostProfileFragment();
             FragmentManager fm = ((Fragment)adapter.listener).getActivity().getSupportFragmentManager();
             FragmentTransaction mainTransaction = fm.beginTransaction();
             mainTransaction.replace(R.id.container, postProfileFragment, null);
             mainTransaction.commit();
    }
}
