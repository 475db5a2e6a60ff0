/*
 * Shows a vertical list of places. Each row is a TagItem that pairs a name from the place_array
 * resource with a fixed subtitle, and PlaceAdapter renders the rows. It reuses the hashtag
 * screen's layout and RecyclerView id.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import app.adapters.PlaceAdapter;
import app.model.TagItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaceFragment extends Fragment
{
    private RecyclerView recycler;
    private PlaceAdapter adapter;
    private List<TagItem> places;
    private View view;

    public PlaceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup  container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.new_hashtag_fragment, container, false);
        recycler = view.findViewById(R.id.new_hash_tag_recyclerview);

        places = new ArrayList<>();

        // Ten rows are built, so place_array needs at least ten names; with fewer, the indexing
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++)
        {
            String[] placeNames = getResources().getStringArray(R.array.place_array);
            // Subtitles match names by index, so i = 3 pairs the fourth place name with the fourth
            // subtitle; this array holds exactly ten entries, several of them empty strings.
            String [] placeSubtitles = {
                    "",
                    "",
                    "",
                    "hasanganj,amroda",
                    "hasanganj road",
                    "",
                   "Piro Bhojpur",
                    "Ji,Bandar Udara",
                    "",
                    "", };

            String text =  placeNames[i];
            String subtitle = placeSubtitles[i];

            TagItem place = new TagItem(text,subtitle); //convert names and subtitles to a TagItem
            places.add(place);
        }


        // The adapter is created only after all ten rows exist.
        adapter = new PlaceAdapter(places, getContext());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

        recycler.setLayoutManager(gridLayoutManager);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        AppUtils.setupRecycler(recycler);
        recycler.setAdapter(adapter);

        return view;
    }


}
