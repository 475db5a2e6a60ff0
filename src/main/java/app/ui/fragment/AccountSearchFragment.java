/*
 * Shows a vertical, scrolling list of accounts built from FeedSampleData when the view is created.
 * Each row is a VideoItem made from one display name, used for both text fields, and the post
 * image URL at the same index. SearchAccountAdapter renders the rows.
 */
package app.ui.fragment;

import app.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SearchAccountAdapter;
import app.data.FeedSampleData;
import app.model.VideoItem;

import com.app.speedo7.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSearchFragment extends Fragment {

    public RecyclerView recyclerView;
    public View rootView;
    public SearchAccountAdapter adapter;

    /**
     * Rebuilt from scratch on every onCreateView, so returning to this fragment does not add
     * duplicate rows.
     */
    public List<VideoItem> accountItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_new_search_fragment,container,false);
         recyclerView = rootView.findViewById(R.id.account_search_list);

        accountItems = new ArrayList<>();

        int min = 1;
        int max = 20;

        // Indices 1 through 19 give 19 rows, so displayNames and postImageUrls must each hold at
        // least 20 entries or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = min; i < max; i++) {
            VideoItem imageItem = new VideoItem(FeedSampleData.displayNames[i],FeedSampleData.displayNames[i],FeedSampleData.postImageUrls[i]);
            accountItems.add(imageItem);
        }
        adapter = new SearchAccountAdapter(accountItems,getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        AppUtils.setupRecycler(recyclerView);

        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
