/*
 * Shows 21 images in a three-column grid, rendered by GridAdapter. Each GridItem holds a URL from
 * postImageUrls and a single-space label. The fragment registers itself as the adapter's
 * GridItemListener after the adapter is attached.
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
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GridAdapter;
import app.data.FeedSampleData;
import app.data.GridSpacingDecoration;
import app.model.GridItem;

import com.app.speedo7.R;

import java.util.ArrayList;

public class ContactFragment extends Fragment implements GridAdapter.GridItemListener {

    public ArrayList<GridItem> contactItems;
    public RecyclerView recyclerView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment,container,false);

        recyclerView = view.findViewById(R.id.contact_recycler_view);
        contactItems = new ArrayList<>();

        // Indices 0 through 20 give 21 items, so postImageUrls needs at least 21 entries; with
        // three columns that makes seven full rows.
        for (int i = 0; i < 21; i++) {
            GridItem imageItem = new GridItem(FeedSampleData.postImageUrls[i]," ");
            contactItems.add(imageItem);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        GridAdapter adapter = new GridAdapter(getContext(),contactItems);
        // The 3 passed here equals the GridLayoutManager's column count above; keep the two in
        // step if the grid width changes.
        recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.spanned_spacing),3));
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;
        return view;
    }
}
