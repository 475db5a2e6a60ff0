/*
 * Shows a horizontal strip of ten ImageItem entries, each built from one sample image URL and
 * rendered by ContactAdapter inside the wallet layout.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.speedo7.R;

import app.adapters.ContactAdapter;
import app.data.FeedSampleData;
import app.model.ImageItem;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Relies on the implicit public no-argument constructor, which the fragment framework uses when it
 * recreates the fragment.
 */
public class WalletFragment extends Fragment
{
   private ArrayList<ImageItem> items;
   private RecyclerView recycler;
  
   @Override
   public View onCreateView(LayoutInflater inflater,ViewGroup  container, Bundle savedInstanceState)
   {
      
      View view = inflater.inflate(R.layout.wallet_fragment, container, false);

      recycler = view.findViewById(R.id.recycler_view_send_money);
      items = new ArrayList<>();

       // Indexes 0 to 9 of postImageUrls are used, so that array needs at least ten entries.
       for (int i=0 ; i<10 ; i++){

           String text = FeedSampleData.postImageUrls[i];
          ImageItem item = new ImageItem(text);
           items.add(item);

       }
       ContactAdapter adapter = new ContactAdapter(getContext(), items);
       recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
       AppUtils.setupRecycler(recycler);
       recycler.setAdapter(adapter);
       
      return view;
   }
}
