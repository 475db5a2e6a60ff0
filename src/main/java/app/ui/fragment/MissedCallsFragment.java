/*
 * Fills a one-column call list. onCreateView inflates the layout and builds twenty ProfileInfo
 * entries, each pairing altUsernames[i] with galleryImageUrls[i] plus fixed date and type strings.
 * It passes them to CallLogAdapter, and the list shows top to bottom through a vertical
 * LinearLayoutManager.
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

import app.adapters.CallLogAdapter;
import app.data.FeedSampleData;
import app.model.ProfileInfo;

import java.util.ArrayList;

/**
 * Shows a vertical call log of twenty entries built from FeedSampleData.
 */
public class MissedCallsFragment extends Fragment
{
    /**
     * Both fields are reassigned on every onCreateView, so a recreated view never reuses the
     * previous list or recycler.
     */
    private ArrayList<ProfileInfo> calls;
    private RecyclerView recycler;
  
   @Override
   public View onCreateView(LayoutInflater inflater,ViewGroup  container, Bundle savedInstanceState)
   {
      
      View view = inflater.inflate(R.layout.all_calls_fragment_layout, container, false);

      recycler = view.findViewById(R.id.recycler_view_all_calls);
      calls = new ArrayList<>();

       // Reads indices 0 to 19 of altUsernames and galleryImageUrls, so both arrays need at least
       // twenty entries.
       for (int i= 0; i<20 ; i++){

          String username = FeedSampleData.altUsernames[i];
          String imageUrl = FeedSampleData.galleryImageUrls[i];
          // Every entry gets the same date and call-type strings.
          String date = "30/11/19"; //date
          String type = "missed"; //type


          // Arguments go in the order username, image URL, date, type, the order this constructor
          // call uses.
          ProfileInfo item = new ProfileInfo(username,imageUrl, date, type);

          calls.add(item);

       }
       // The list is complete before the adapter is built, so the adapter starts with all twenty
       // entries.
       CallLogAdapter adapter = new CallLogAdapter(getContext(), calls);

       GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
       recycler.setLayoutManager(gridLayoutManager);
       // This replaces the one-column grid manager set just above. The vertical linear manager is
       // the one in effect.
       recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));

       // The adapter is set after the final layout manager, so the first layout pass uses the
       // linear manager.
       recycler.setAdapter(adapter);
      return view;
   }
}
