/*
 * Shows the password screen. onCreateView registers this fragment as the click listener of
 * create_nxtbtnPass, and onClick checks that id before opening the next activity.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.app.speedo7.R;
import com.app.speedo7.ui.activity.ActivityConnectToFacbook;

/**
 * Password step; the next button hands an Intent for ActivityConnectToFacbook to startActivity.
 */
public class CreatePasswordFragment extends Fragment implements View.OnClickListener {
    public Button nextButton;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.activity_create_password,
                container,
                false
        );
        nextButton = view.findViewById(R.id.create_nxtbtnPass);
        nextButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // The id check lets this one listener serve several views; a click from any other view
        // does nothing.
        if (view.getId() == R.id.create_nxtbtnPass) {
            // The host activity is not finished, so it stays below the new activity.
            startActivity(new Intent(getActivity(), ActivityConnectToFacbook.class));
        }
    }
}
