/*
 * Shows the phone layout with a next button. Tapping it starts ActivityPhoneTabContainer from the
 * host activity, which stays underneath.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.speedo7.R;
import com.app.speedo7.ui.activity.ActivityPhoneTabContainer;

public class PhoneFragment extends Fragment implements View.OnClickListener {


    public Button nextButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_fragment,container,false);

        nextButton = view.findViewById(R.id.next_btnPhone);
        // This fragment is its own click listener, so taps land in onClick below.
        nextButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

       // Only next_btnPhone is handled; clicks from any other view are ignored, and only that one
       // button has this listener.
       switch (id){
           case R.id.next_btnPhone:
            startActivity(new Intent(getActivity(), ActivityPhoneTabContainer.class));
           break;
       }
    }
}
