/*
 * Shows a vertical list of hashtags. Each row is a LinkItem that pairs a name from a string-array
 * resource with a fixed count label, and HashtagAdapter renders the rows. The list is rebuilt each
 * time onCreateView runs.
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

import app.adapters.HashtagAdapter;
import app.model.LinkItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HashtagFragment extends Fragment
{
    private RecyclerView recycler;
    private HashtagAdapter adapter;
    private List<LinkItem> hashtags;
    private View view;

    public HashtagFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup  container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.new_hashtag_fragment, container, false);
        recycler = view.findViewById(R.id.new_hash_tag_recyclerview);

        hashtags = new ArrayList<>();


        // Exactly ten items are built, so the hash_tag_array resource must hold at least ten names
        // or the indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++)
        {
            String[] hashtagNames = getResources().getStringArray(R.array.hash_tag_array);
            // Count labels line up with the names by index, so i = 3 pairs the fourth name with
            // "176k"; this array has exactly ten entries.
            String [] hashtag_numbers = {
                    "10k",
                    "500+",
                    "10k",
                    "176k",
                    "500+",
                    "500+",
                    "500+",
                    "500+",
                    "500+",
                    "500+"};

            String text =  hashtagNames[i];
            String numbers = hashtag_numbers[i];

            LinkItem hashtag = new LinkItem(text,numbers);
            hashtags.add(hashtag);

        }


        // The adapter is created only after all ten items have been added to the list.
        adapter = new HashtagAdapter(hashtags, getContext());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

        recycler.setLayoutManager(gridLayoutManager);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));


        AppUtils.setupRecycler(recycler);
        recycler.setAdapter(adapter);

        return view;
    }



}
