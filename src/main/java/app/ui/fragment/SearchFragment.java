/*
 * Shows a staggered, three-span grid of sample images under a search bar. onCreateView wires the
 * bar to a SearchClickListener and stores the parent fragment manager for it. It then sets a
 * StaggeredGridLayoutManager driven by a SearchSpanListener, adds spacing, attaches an
 * ImageListAdapter whose callback is this fragment, and fills the item list.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageListAdapter;
import app.data.FeedSampleData;
import app.data.GridSpacingDecoration;
import app.model.NoteItem;

import com.app.speedo7.R;
import com.app.speedo7.utils.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements ImageListAdapter.Callback {
    public RecyclerView recyclerView;
    public ImageListAdapter searchAdapter;
    public List<NoteItem> searchItems;
    public NoteItem searchItem;
    public View rootView;
    public LinearLayout searchLayout;
    /**
     * Read by SearchClickListener on each tap; it is set in onCreateView.
     */
    public FragmentManager fragmentManager;
    public Context context;
    public boolean firstLoad = true;
    /**
     * The list is created once per fragment instance, so each onCreateView call on the same
     * instance appends another 1.
     */
    public ArrayList<Integer> selectedIndices = new ArrayList<>();
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        context = getContext();
        recyclerView = rootView.findViewById(R.id.rv_search);
        searchLayout = rootView.findViewById(R.id.serach_view_layout);
        // The listener is created before fragmentManager is assigned; a tap can only arrive after
        // onCreateView returns, by which time the field is set.
        searchLayout.setOnClickListener(new SearchClickListener(this));
        fragmentManager = getParentFragmentManager();
        selectedIndices.add(1);
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(
                new SearchSpanListener(this),
                3,
                StaggeredGridLayoutManager.VERTICAL
        );
        searchItems = new ArrayList<>();
        searchAdapter = new ImageListAdapter(
                getContext(),
                searchItems
        );
        // The column count passed here, 3, is the same as the layout manager's span count. The
        // spacing is the gridspacing dimension in pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.gridspacing),
                3
        ));
        recyclerView.setLayoutManager(mStaggeredLayoutManager);
        // set the adapter object to the Recyclerview
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.callback = this;
        // i runs 1 to 23, giving 23 items; galleryImageUrls needs at least 24 entries because
        // index 0 is skipped.
        for (int i = 1; i < 24; i++) {
            searchItem = new NoteItem(
                    "",
                    FeedSampleData.galleryImageUrls[i],
                    ""
            );
            searchItems.add(searchItem);
        }

        return rootView;
    }
}
