/*
 * Shows a vertical list of date labels with a custom divider, and a next button that opens
 * Activity_Email_Phone. The labels come from the R.array.date_string_array resource, wrapped one
 * per ImageItem in dateItems, which DateListAdapter receives. The button's click is routed back
 * through this fragment's onClick.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DateListAdapter;
import app.model.ImageItem;

import com.app.speedo7.R;
import com.app.speedo7.ui.activity.Activity_Email_Phone;

import java.util.ArrayList;

public class BirthdayFragment extends Fragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public Button nextButton;
    public ArrayList<ImageItem> dateItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.birthday_date_screen,container,false);

        nextButton = view.findViewById(R.id.nextBtn);
        recyclerView = view.findViewById(R.id.birthday_recyclerview);

        dateItems = new ArrayList<>();

        nextButton.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The default divider is replaced by R.drawable.item_divider before the decoration is
        // added, so every gap between rows uses that drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        Drawable sDivider = getContext().getDrawable(R.drawable.item_divider);
        decoration.setDrawable(sDivider);

        recyclerView.addItemDecoration(decoration);

        DateListAdapter dateAdapter = new DateListAdapter(getContext(),dateItems);
        recyclerView.setAdapter(dateAdapter);

        String [] date = getResources().getStringArray(R.array.date_string_array);

        // Starts at index 1, so the first string in the array is not shown; 19 labels come from
        // indices 1 to 19, and the array needs at least 20 entries.
        for (int i = 1; i < 20; i++) {
            ImageItem item2 = new ImageItem(date[i]);
            dateItems.add(item2);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();

        switch (viewID){
            case R.id.nextBtn:
                // The new activity opens on top of the host activity, which stays on the task
                // stack with this fragment in it.
                startActivity(new Intent(getActivity(), Activity_Email_Phone.class));
                break;
        }
    }
}
