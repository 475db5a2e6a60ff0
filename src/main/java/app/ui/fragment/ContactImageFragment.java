/*
 * Builds a three-column image grid. onCreateView inflates the layout, wraps the first 21
 * FeedSampleData.postImageUrls in ImageItem objects and hands that list to ContactImageAdapter.
 * The RecyclerView then gets its grid manager, a spacing decoration sized from a dimension
 * resource and the default item animator, and the adapter is attached last.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ContactImageAdapter;
import app.data.FeedSampleData;
import app.data.GridSpacingDecoration;
import app.model.ImageItem;

import com.app.speedo7.R;

import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Three-column image grid of 21 sample posts.
 */
public class ContactImageFragment extends Fragment {
    /**
     * Both public fields are reassigned on every onCreateView, so a recreated view gets a fresh
     * list and recycler reference.
     */
    public RecyclerView recyclerView;
    public ArrayList<ImageItem> contactItems;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.contact_fragment, container, false);
        recyclerView = view.findViewById(R.id.contact_recycler_view);

        contactItems = new ArrayList<ImageItem>();
        // Reads indices 0–20, so postImageUrls needs at least 21 entries. With 3 columns, that
        // fills 7 rows.
        for (int i = 0; i < 21; i++) {
            ImageItem imageItem = new ImageItem(
                FeedSampleData.postImageUrls[i]
            );
            contactItems.add(imageItem);
        }

        // Span count 3 puts item 20 in row 6, column 2 (20 / 3 and 20 % 3), the last cell of the
        // seventh row.
        GridLayoutManager recyclerModel = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(recyclerModel);

        ContactImageAdapter adapter = new ContactImageAdapter(
            getContext(),
            contactItems
        );
        // The 3 here matches the grid's span count above, so change both together.
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.spanned_spacing),
                3
        ));
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
