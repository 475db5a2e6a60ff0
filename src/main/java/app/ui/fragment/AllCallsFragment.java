/*
 * Fills a vertical list with 20 call-log rows and hands them to CallLogAdapter. Each ProfileInfo
 * pairs a name from altUsernames with the image URL at the same index in galleryImageUrls, plus a
 * fixed date label and the type string "all".
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CallLogAdapter;
import app.data.FeedSampleData;
import app.model.ProfileInfo;

import com.app.speedo7.R;

import java.util.ArrayList;

public class AllCallsFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList<ProfileInfo> callItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_calls_fragment_layout,container,false);

        recyclerView = view.findViewById(R.id.recycler_view_all_calls);

        callItems = new ArrayList<>();

        int min = 0;
        int max = 20;

        // Indices 0 through 19 make 20 rows, so altUsernames and galleryImageUrls need at least 20
        // entries each.
        for (int i = min; i < max; i++) {
            ProfileInfo infoItem = new ProfileInfo(FeedSampleData.altUsernames[i], FeedSampleData.galleryImageUrls[i],"30/11/19","all");
            callItems.add(infoItem);
        }
        CallLogAdapter callLogAdapter = new CallLogAdapter(getContext(),callItems);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        // This vertical LinearLayoutManager is the last one set, so it is the layout the list
        // uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

        recyclerView.setAdapter(callLogAdapter);

        return view;
    }
}
