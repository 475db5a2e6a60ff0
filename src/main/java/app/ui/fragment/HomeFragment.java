/*
 * Builds the home feed: a horizontal strip of stories, a single-column list of posts, and camera
 * and search buttons, with both lists filled from sample data. Tapping a story or the search
 * button puts a new fragment into the container through showFragment, which needs the manager
 * captured in onCreateView. The camera button checks the CAMERA permission and asks for it if it
 * is missing, then launches the image-capture intent. Results come back through
 * onRequestPermissionsResult and onActivityResult.
 */
package app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import app.adapters.PostAdapter;
import app.adapters.StoryAdapter;
import app.adapters.FeedStoryAdapter;
import app.data.FeedSampleData;
import app.model.AlbumItem;
import app.model.CommentItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements StoryAdapter.OnItemClickListener, View.OnClickListener, PostAdapter.PostListener {


    private RecyclerView storiesRecycler, postRecycler;
    private CommentItem story;
    private FeedStoryAdapter storyAdapter;
    private PostAdapter postAdapter;
    /**
     * Only the search-button branch of onClick sets this, so it stays null until that button is
     * tapped.
     */
    public Fragment openedFragment;
    private List<CommentItem> stories;
    public List<AlbumItem> posts;
    private AlbumItem post;

    /**
     * Set in onCreateView, and showFragment depends on it, so showFragment cannot be called before
     * the view is created.
     */
    private FragmentManager fragmentManager;
    private View rootView;

    public HomeFragment()
    {
        // Required empty public constructor
    }

    /**
     * Every fragment shown here gets the tag "ProfileFragment" whatever its type, and the replace
     * is not added to the back stack, so a lookup by that tag finds whichever fragment was shown
     * last.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, "ProfileFragment");
        transaction.commit();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // This is the manager that holds this fragment, not getChildFragmentManager, so fragments
        // shown through showFragment sit beside it rather than inside it.
        fragmentManager = getFragmentManager();


        storiesRecycler = rootView.findViewById(R.id.recystories);

        postRecycler = rootView.findViewById(R.id.recypost);

        cameraButton = rootView.findViewById(R.id.camera);
        searchButton = rootView.findViewById(R.id.search_icon);

        cameraButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);


        stories = new ArrayList<>();
        storyAdapter = new FeedStoryAdapter(getContext(), stories);
        GridLayoutManager storiesLayoutManager = new GridLayoutManager(getActivity(), 1);
        storiesRecycler.setLayoutManager(storiesLayoutManager);

        storiesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));

        AppUtils.setupRecycler(storiesRecycler);
        storiesRecycler.setAdapter(storyAdapter);

        // Story taps come back to onItemClick with the tapped adapter position.
        storyAdapter.listener = this;

        //post setup
        posts = new ArrayList<>();
        postAdapter = new PostAdapter(getContext(), posts);
        GridLayoutManager postsLayoutManager = new GridLayoutManager(getActivity(), 1);
        postRecycler.setLayoutManager(postsLayoutManager);
        AppUtils.setupRecycler(postRecycler);
        postRecycler.setAdapter(postAdapter);

        postAdapter.listener = this;

            // The ten stories use indexes 0 to 9 of galleryImageUrls and altUsernames, so both
            // arrays need at least ten entries; every comment is empty.
            for (int i = 0; i < 10; i++)
            {

                String url = FeedSampleData.galleryImageUrls[i];
                String text = FeedSampleData.altUsernames[i];
                String comment = "";

                story = new CommentItem(text,url,comment);
                stories.add(story);


            }
             //list of dummy posts


        for (int i = 1; i < 20; i++)
        {

            String url = FeedSampleData.galleryImageUrls[i];
            String profileUrl = FeedSampleData.profileImageUrls[i];
            String username = FeedSampleData.usernames[i];
            // Time, caption and likes are the same fixed strings for every post.
            String time = "1881";
            String caption = "One word for this beauty";
            String likes ="sample_user";


            post = new AlbumItem(
                    url,
                    profileUrl,
                    username,
                    time,
                    caption,
                    likes);

            posts.add(post);

        }


        return  rootView;
    }



    /**
     * position must be a valid index into stories, and each tap opens a new StoryFragment in the
     * container.
     */
    @Override
    public void onItemClick(int position) {
        //position is the position of the clicked item.
        CommentItem cur = stories.get(position);
        String url = cur.url;

        showFragment(new StoryFragment());
    }


    //camera functionality starts
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Both buttons share this fragment's onClick, which tells them apart by view id.
     */
    ImageView cameraButton, searchButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1, the code onClick passes when permission is already held, and
        // CAMERA_REQUEST, passed once permission is granted, are handled here. On success the
        // thumbnail is read from the "data" extra as a Bitmap.
        if (requestCode == 1 || requestCode == CAMERA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_LONG).show();
            }
        }
    }
       /**
        * Only request code 100, the one onClick passes to requestPermissions, is handled. A grant
        * launches the capture intent with CAMERA_REQUEST (1888), so the photo reaches
        * onActivityResult under that code rather than under 1.
        */
       @Override
        public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
            switch (requestCode) {
                case 100:
                    // Only the first result is checked, and that matches the single CAMERA
                    // permission that was requested.
                    if(grantResults[0]== PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(getActivity(), "camera permission granted",Toast.LENGTH_LONG).show();
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(camera_intent, CAMERA_REQUEST);
                    }else{
                        Toast.makeText(getActivity(), "camera permission denied", Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the view id; any other id matches no case and does nothing.
        switch (v.getId())
        {
            case R.id.camera:
                // When the permission is already held, the request round trip is skipped and the
                // capture starts at once; the Toast only reports that state.
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getActivity(), "Camera permission is already granted", Toast.LENGTH_SHORT).show();
                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera_intent, 1);
                }else{


                    // Asks for CAMERA with request code 100; the answer comes to onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA},100);

                }
                break;

            case R.id.search_icon:
                // Each tap builds a new SearchFragment and keeps the latest one in openedFragment.
                showFragment(openedFragment = new SearchFragment());
                break;


        }
    }

    
}
