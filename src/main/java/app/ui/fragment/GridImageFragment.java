/*
 * Shows sample photos through a SpannedGridLayoutManager. onCreateView sets the manager with a
 * default span lookup, adds a GridSpacingDecoration, attaches an ImageRowAdapter on photoItems,
 * and then loads 21 ImageItem entries from postImageUrls into that list.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageRowAdapter;
import app.data.FeedSampleData;
import app.data.GridSpacingDecoration;
import app.model.ImageItem;

import com.app.speedo7.R;
import com.app.speedo7.ui.fragment.SpannedGridLayoutManager;

import java.util.ArrayList;

public class GridImageFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<ImageItem> photoItems;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.grid_imageview_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        photoItems = new ArrayList<>();

        // An empty subclass, so every method keeps GridSpanLookup's defaults.
        SpannedGridLayoutManager.GridSpanLookup spanLookup = new SpannedGridLayoutManager.GridSpanLookup() {};
        // The lookup and the values 3 and 1 go straight into the manager's constructor.
        SpannedGridLayoutManager spannedGridLayoutManager = new SpannedGridLayoutManager(spanLookup, 3, 1);
        recyclerView.setLayoutManager(spannedGridLayoutManager);

        ImageRowAdapter adapter = new ImageRowAdapter(
                getContext(),
                photoItems
        );
        // The 3 matches the first number given to the layout manager. The spacing is the
        // spanned_spacing dimension in pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.spanned_spacing),
                3
        ));
        recyclerView.setAdapter(adapter);

        // i runs 0 to 20, giving 21 items; postImageUrls needs at least 21 entries.
        for (int i = 0; i < 21; i++) {
            ImageItem imageItem = new ImageItem(
                    FeedSampleData.postImageUrls[i]
            );
            photoItems.add(imageItem);
        }
        return view;
    }
}
