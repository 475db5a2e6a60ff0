/*
 * Lists 10 notifications vertically with a divider between rows. Each PostItem takes the entry at
 * the same index from five FeedSampleData arrays (post image, gallery image, username,
 * notification text and timestamp), so row i pairs the i-th values of each. NotificationAdapter
 * renders the rows.
 */
package app.ui.fragment;

import app.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NotificationAdapter;
import app.data.FeedSampleData;
import app.model.PostItem;

import com.app.speedo7.R;

import java.util.ArrayList;

public class NotificationFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList<PostItem> notifications;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment,container,false);

        recyclerView = view.findViewById(R.id.notification_recycler_view);

        // Recreated on every onCreateView, so coming back to the screen shows the same 10 rows,
        // not 20.
        notifications = new ArrayList<>();
        int min = 0;
        int max = 10;

        // Uses indices 0 to 9, so all five arrays need at least 10 entries or construction throws
        // ArrayIndexOutOfBoundsException.
        for (int i = min; i < max; i++) {
            PostItem postItem = new PostItem(
                    FeedSampleData.postImageUrls[i],
                    FeedSampleData.galleryImageUrls[i],
                    FeedSampleData.secondaryUsernames[i],
                    FeedSampleData.notificationTexts[i],
                    FeedSampleData.timestamps[i]
            );
            notifications.add(postItem);
        }

        NotificationAdapter notificationAdapter = new NotificationAdapter(getContext(),notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        AppUtils.setupRecycler(recyclerView);
        // DividerItemDecoration.VERTICAL draws a line between rows of this vertical list, matching
        // the layout manager's orientation.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(notificationAdapter);

        return view;
    }
}
