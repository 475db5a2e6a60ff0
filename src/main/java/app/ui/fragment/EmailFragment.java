/*
 * Shows the email screen. onCreateView makes this fragment the click listener of next_btnOpn, and
 * onClick checks that id before opening the next activity.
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
 * Email step; the next button hands an Intent for ActivityConnectToFacbook to startActivity, as in
 * CreatePasswordFragment.
 */
public class EmailFragment extends Fragment implements View.OnClickListener {
    public Button nextButton;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.email_fragment, container, false);
        nextButton = view.findViewById(R.id.next_btnOpn);
        nextButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall through and do nothing.
        if (view.getId() == R.id.next_btnOpn) {
            // The host activity is not finished, so it remains beneath the new one.
            startActivity(new Intent(getActivity(), ActivityConnectToFacbook.class));
        }
    }
}
