/*
 * Lists twenty sample chat contacts in a vertical RecyclerView. onCreateView builds ContactInfo
 * entries from FeedSampleData, fills the list completely, then hands it to a ChatAdapter that is
 * attached last.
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

import app.adapters.ChatAdapter;
import app.data.FeedSampleData;
import app.model.ContactInfo;

import com.app.speedo7.R;

import java.util.ArrayList;

public class ChatFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<ContactInfo> chatItems;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.chat_fragment1, container, false);
        recyclerView = view.findViewById(R.id.chat_recycycler_view);

        chatItems = new ArrayList<>();
        // i runs 0 to 19, giving 20 entries. FeedSampleData.altUsernames and galleryImageUrls must
        // each hold at least 20 items, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 20 ; i++) {
            // The third ContactInfo argument is always the empty string here.
            ContactInfo contactInfo = new ContactInfo(
                    FeedSampleData.altUsernames[i],
                    FeedSampleData.galleryImageUrls[i],
                    ""
            );
            chatItems.add(contactInfo);
        }

        ChatAdapter chatAdapter = new ChatAdapter(getContext(), chatItems);
        GridLayoutManager recyclerModel = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(recyclerModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(chatAdapter);


        return view;
    }
}
