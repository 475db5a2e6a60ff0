/*
 * Builds the same three-column grid as ContactFragment from the same contact_fragment layout, but
 * labels each of its 21 GridItems "Grid". It keeps the root view and the parent fragment manager
 * in fields. It registers itself as the GridAdapter's listener once the adapter is set on the
 * list.
 */
package app.ui.fragment;

import app.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GridAdapter;
import app.data.FeedSampleData;
import app.data.GridSpacingDecoration;
import app.model.GridItem;

import com.app.speedo7.R;

import java.util.ArrayList;

public class ContactGridFragment extends Fragment implements GridAdapter.GridItemListener {

    public ArrayList<GridItem> contactItems;
    public RecyclerView recyclerView;
    public View rootView;
    public FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.contact_fragment, container, false);
        fragmentManager = getParentFragmentManager();

        recyclerView = rootView.findViewById(R.id.contact_recycler_view);
        contactItems = new ArrayList<>();

        // Makes 21 items from indices 0 to 20, so postImageUrls must hold at least 21 URLs. The
        // list is recreated on each onCreateView, so rows do not pile up.
        for (int i = 0; i < 21; i++) {
            GridItem imageItem = new GridItem(FeedSampleData.postImageUrls[i], "Grid");
            contactItems.add(imageItem);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        GridAdapter adapter = new GridAdapter(getContext(), contactItems);
        // Spacing is read in pixels from R.dimen.spanned_spacing, and the 3 matches the grid's
        // span count.
        recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.spanned_spacing), 3));
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;

        return rootView;
    }
}
