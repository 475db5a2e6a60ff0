/*
 * Fills a vertical list with sample people. onCreateView reads FeedSampleData into VideoItem
 * entries, wraps them in a FriendsAdapter, passes the RecyclerView to AppUtils.setupRecycler and
 * attaches the adapter last.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FriendsAdapter;
import app.data.FeedSampleData;
import app.model.VideoItem;

import com.app.speedo7.R;

import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Purpose: this fragment shows the friends list
 */

public class DiscoverPeopleFragment extends Fragment {
    public RecyclerView friendsRecycler;
    public FriendsAdapter adapter;
    public ArrayList<VideoItem> userItems;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.activity_discover_people, container, false);
        Button btn = v.findViewById(R.id.next_btn);
        userItems = new ArrayList<>();
        friendsRecycler = v.findViewById(R.id.friends_recycle_list);

        // i starts at 1, so index 0 is skipped and 19 items are made (1 to 19). displayNames and
        // postImageUrls need at least 20 entries each.
        for (int i = 1; i < 20; i++) {
            // The same display name fills both of the first two VideoItem fields.
            VideoItem videoItem = new VideoItem(
                    FeedSampleData.displayNames[i],
                    FeedSampleData.displayNames[i],
                    FeedSampleData.postImageUrls[i]
            );
            userItems.add(videoItem);
        }
        // The adapter is built only after the loop, so it receives all 19 items.
        adapter = new FriendsAdapter(userItems, getContext());
        GridLayoutManager recyclerModel = new GridLayoutManager(getContext(), 1);
        friendsRecycler.setLayoutManager(recyclerModel);
        friendsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        AppUtils.setupRecycler(friendsRecycler);
        friendsRecycler.setAdapter(adapter);

        return v;
    }
}
