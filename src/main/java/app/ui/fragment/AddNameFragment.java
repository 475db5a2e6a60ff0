/*
 * A screen in a step-by-step flow that inflates a layout with a next button. When that button is
 * tapped, it swaps AddProfilePhotoFragment into R.id.fragment_container. getParentFragmentManager
 * is used so the swap runs in the manager that hosts this fragment, and the back stack entry lets
 * Back return to this screen.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.speedo7.R;

public class AddNameFragment extends Fragment implements View.OnClickListener {

    public Button nextButton;
    public FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fView = inflater.inflate(R.layout.add_name_screen,container,false);

        nextButton = fView.findViewById(R.id.nxt_btn);
        fragmentManager = getParentFragmentManager();

        nextButton.setOnClickListener(this);

        return fView;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        int viewId = v.getId();

        // Only the next button's id is handled; a click from any other view falls through and does
        // nothing.
        switch (viewId){
            case R.id.nxt_btn:
                fragment = new AddProfilePhotoFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, fragment, null);
                // addToBackStack(null) comes before commit(), in the same order the photo step uses.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }
}
