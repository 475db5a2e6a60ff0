/*
 * Shows the profile-photo layout. When its skip text is tapped, this screen is replaced in
 * R.id.fragment_container by BirthdayFragment through the parent fragment manager. The transaction
 * is pushed onto the back stack, so Back brings this screen back.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.speedo7.R;

public class AddProfilePhotoFragment extends Fragment implements View.OnClickListener{

    public FragmentManager fragmentManager;
    public TextView skipView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_profile_photos,container,false);

        skipView = view.findViewById(R.id.skip_screen);
        // Read here, once the fragment is attached, and kept in a field so onClick can start a
        // transaction without looking the manager up again.
        fragmentManager = getParentFragmentManager();

        skipView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        int id = v.getId();

        // Any id other than skip_screen is ignored, and only the skip text has this fragment as
        // its listener.
        switch (id){
            case R.id.skip_screen:
                fragment = new BirthdayFragment();
                // Same sequence as AddNameFragment: replace on R.id.fragment_container, then
                // addToBackStack(null), then commit().
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, fragment, null);
                transaction.addToBackStack(null);
                transaction.commit();

                break;
        }
    }
}
