/*
 * Builds an upload screen with gallery tabs driven by a ViewPager and a spinner of photo labels.
 * GalleryPagerAdapter supplies the pages, and setupWithViewPager builds the tabs from them and
 * keeps both in step. UploadTabListener also receives tab events and is given this activity. The
 * spinner shows the photo_label_array strings through the inner LabelAdapter.
 * UploadSpinnerListener receives the same label list, so a selected position maps back to its
 * label.
 */
package com.app.speedo7.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.GalleryPagerAdapter;
import app.upload.listener.UploadSpinnerListener;
import app.upload.listener.UploadTabListener;

import com.app.speedo7.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class UploadActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleText, nextButton;
    public Spinner spinner;
    public GalleryPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        tabLayout = findViewById(R.id.gallary_tab);
        viewPager = findViewById(R.id.gallary_view_pager);
        titleText = findViewById(R.id.title_text);
        spinner = findViewById(R.id.spinner_drpdwn);
        nextButton = findViewById(R.id.next_btn);
       tabLayout.addOnTabSelectedListener(new UploadTabListener(this));

        // Set up the page adapter
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager clears any existing tabs and creates one per adapter page, titled
        // from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        String[] namesArray = getResources().getStringArray(R.array.photo_label_array);
        // Arrays.asList returns a fixed-size list; the ArrayList copy is the one shared by the
        // adapter and the spinner listener.
        ArrayList<String> nameList = new ArrayList<>(Arrays.asList(namesArray));
        LabelAdapter adapter = new LabelAdapter(this, R.layout.spinner_name_array, nameList);
        // The same row layout serves both the closed spinner and its dropdown rows.
        adapter.setDropDownViewResource(R.layout.spinner_name_array);
        spinner.setAdapter(adapter);

        if (nameList.size() > 0) {
            String defaultTitle = nameList.get(0);
        }

        // Set the listener to the spinner
        spinner.setOnItemSelectedListener(new UploadSpinnerListener(this, nameList));

    }

    /**
     * Gives every row a white background and base-colour text. Its count and items come from its
     * own labels field, which is the same list passed to the superclass.
     */
    public class LabelAdapter extends ArrayAdapter {
        public Context context;
        public ArrayList<String> labels;

        public LabelAdapter(Context context, int resource, ArrayList<String> labels) {
            super(context, resource, labels);
            this.context = context;
            this.labels = labels;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds only while the root of spinner_name_array is a TextView, because
            // ArrayAdapter inflates that layout as the row when no text view id is given.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setBackgroundColor(context.getResources().getColor(R.color.gen_white));
            view.setTextColor(context.getResources().getColor(R.color.base_color));
            view.setText(labels.get(position));
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setBackgroundColor(context.getResources().getColor(R.color.gen_white));
            view.setTextColor(context.getResources().getColor(R.color.base_color));
            view.setText(labels.get(position));
            return view;
        }

        @Override
        public int getCount() {
            // The count comes from labels, so an empty label array leaves the spinner with no
            // rows.
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an item's id changes whenever the list order
            // changes.
            return position;
        }
    }
}
