/*
 * Shows a vertical list of 19 posts and a back button that swaps ProfileFragment into
 * R.id.container. Each AlbumItem combines a gallery image URL, a profile image URL and a display
 * name from the same index, with three empty strings for its remaining fields. PostProfileAdapter
 * renders the list with this fragment as its listener. The back button uses the activity's support
 * fragment manager, not the parent manager, so it replaces whatever the activity shows in that
 * container.
 */
package app.ui.fragment;

import app.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PostProfileAdapter;
import app.data.FeedSampleData;
import app.model.AlbumItem;

import com.app.speedo7.R;

import java.util.ArrayList;
import java.util.List;

public class PostProfileFragment extends Fragment implements View.OnClickListener, PostProfileAdapter.PostProfileListener {

    public View rootView;
    public PostProfileAdapter postAdapter;
    /**
     * Reassigned on every loop pass, so after onCreateView it refers to the last item built, at
     * index 19.
     */
    public AlbumItem currentPost;
    public List<AlbumItem> posts;
    public RecyclerView recyclerView;
    public ImageView backButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.post_profile_fragment,container,false);
        recyclerView = rootView.findViewById(R.id.recycler_post);
        backButton = rootView.findViewById(R.id.post_profile_backbtn);
        backButton.setOnClickListener(this);
        posts = new ArrayList<>();

        int min = 1;
        int max = 20;

        // Indices 1 through 19 give 19 posts, so the three source arrays need at least 20 entries
        // each.
        for (int i = min; i < max; i++) {
            currentPost = new AlbumItem(FeedSampleData.galleryImageUrls[i], FeedSampleData.profileImageUrls[i], FeedSampleData.displayNames[i], "","","");
            posts.add(currentPost);
        }
        postAdapter = new PostProfileAdapter(getContext(),posts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(postAdapter);
        // Set after setAdapter, so the adapter has no listener until this line runs. Both happen
        // before the view is returned, so the listener is in place before the list is shown.
        postAdapter.listener = this;
        return rootView;
    }


    @Override
    public void onClick(View v) {
        int viewID = v.getId();

        Fragment fragment;

        switch (viewID){
            case R.id.post_profile_backbtn:
                fragment = new ProfileFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Targets R.id.container, the same id BackClickListener uses. Unlike the
                // onboarding steps, no addToBackStack(null) call comes before commit().
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment, null);
                transaction.commit();
                break;
        }
    }


}
