package app.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.speedo7.R;

/**
 * Back handler owned by ProfileFragment. It opens a new HomeFragment in R.id.container through the
 * owner's getActivity().getSupportFragmentManager() and calls commit() with no addToBackStack(null)
 * before it.
 */
public class BackClickListener implements View.OnClickListener {

    public final ProfileFragment owner;

    public BackClickListener(ProfileFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v){
        Fragment fragment;
        fragment = new HomeFragment();
        FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, null);
        transaction.commit();
    }

}
