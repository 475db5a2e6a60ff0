/*
 * Shows a short vertical list of sample album posts and leads back to the search screen.
 * onCreateView builds AlbumItem entries, hands them to an ExploreAdapter and sets this fragment as
 * the adapter's callback so its ExploreListener events reach here. The back button swaps a new
 * SearchFragment into the activity's container.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreAdapter;
import app.data.FeedSampleData;
import app.model.AlbumItem;

import com.app.speedo7.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends Fragment implements ExploreAdapter.ExploreListener,
        View.OnClickListener {
    public RecyclerView recyclerView;
    public ImageView backButton;
    public View rootView;
    public ExploreAdapter exploreAdapter;
    public List<AlbumItem> exploreItems;
    /**
     * Holds only the last AlbumItem the loop built: the one from index 4.
     */
    public AlbumItem exploreItem;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.explore_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recypost_explore);
        backButton = rootView.findViewById(R.id.explore_back_btn);
        backButton.setOnClickListener(this);

        exploreItems = new ArrayList<>();

        // i runs 1 to 4, giving four items. Index 0 of galleryImageUrls and usernames is skipped,
        // so each array needs at least five entries.
        for (int i = 1; i < 5; i++) {
            // Only the image URL and the username are filled; the other four AlbumItem fields are
            // empty strings.
            exploreItem = new AlbumItem(
                    FeedSampleData.galleryImageUrls[i],
                    "", FeedSampleData.usernames[i],
                    "",
                    "",
                    ""
            );
            exploreItems.add(exploreItem);
        }
        exploreAdapter = new ExploreAdapter(getContext(), exploreItems);
        LinearLayoutManager recyclerModel = new LinearLayoutManager(getContext());
        recyclerModel.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerModel);

        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(exploreAdapter);
        // The adapter reports through this field to this fragment, which implements
        // ExploreAdapter.ExploreListener.
        exploreAdapter.callback = this;

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.explore_back_btn) {
            SearchFragment searchFragment = new SearchFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // There is no addToBackStack call, so this replace is not recorded for back
            // navigation.
            transaction.replace(R.id.container, searchFragment, null);
            transaction.commit();
        }
    }
}
