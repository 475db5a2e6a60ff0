/*
 * Inflates upload_fragment and returns it without wiring any views. attachToRoot is false, so the
 * fragment framework adds the view to the container itself.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.speedo7.R;

public class UploadFragment extends Fragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.upload_fragment, container, false);

        return view;
    }
}
