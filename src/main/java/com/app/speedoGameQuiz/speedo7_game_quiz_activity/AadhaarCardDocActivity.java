/*
 * Collects a name, a number and a photo for a KYC document whose type comes from the launching
 * Intent, then posts them as JSON to the updatekycdocument endpoint. onCreate reads the Intent
 * extras and fills the form in when earlier values are present. The two picker buttons record
 * which side is being captured in the side field before they show a camera or gallery dialog.
 * onActivityResult reads that field to store the returned bitmap in frontBitmap or backBitmap and
 * to show it. On submit the fields are checked, the front bitmap is JPEG-compressed and
 * Base64-encoded, and the request is queued with listener objects that receive this activity to
 * handle the reply.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import app.activity.callbacks.AadhaarCardUploadListener;
import app.activity.callbacks.AadhaarCardErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AadhaarCardDocActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView front_img, back_img;
    public TextView front_img_btn, back_img_btn, submit_aadharproof;
    /**
     * Set to "front" or "back" in onClick before the picker opens; onActivityResult reads it to
     * choose which bitmap and ImageView get the result, so it must be set before any result
     * arrives.
     */
    public String side;
    public EditText aadhar_number, aadhar_user_name;
    /**
     * Hold the latest camera or gallery result for each side; each stays null until a result for
     * that side arrives.
     */
    public Bitmap frontBitmap, backBitmap;
    public Toolbar toolbar;
    /**
     * Request code for the camera intent; the gallery intent uses the literal 33, and
     * onActivityResult tells the two apart by these values.
     */
    public int CAMERA_REQUEST = 100;
    public PrefsHelper prefs = PrefsHelper.instance;
    /**
     * Prefix for the file name of an image already uploaded; strImage from the Intent is appended
     * to it to load the front preview.
     */
    public String baseUrl = AppConstants.BASE_URL + "uploads/profile/docs/";
    public String strName, strNumber, strImage;
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_card_doc);

        front_img = findViewById(R.id.front_img);
        back_img = findViewById(R.id.back_img);

        submit_aadharproof = findViewById(R.id.submit_aadharproof);
        aadhar_user_name = findViewById(R.id.aadhar_user_name);
        aadhar_number = findViewById(R.id.aadhar_number);
        front_img_btn = findViewById(R.id.front_img_btn);
        back_img_btn = findViewById(R.id.back_img_btn);

        toolbar = findViewById(R.id.toolbar);
        submit_aadharproof.setOnClickListener(this);
        front_img_btn.setOnClickListener(this);
        back_img_btn.setOnClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbar.setTitle("Upload Aadhaar proof");
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        if (intent != null) {

            Bundle bundle = intent.getExtras();

            // Read from the extras Bundle with an empty-string default, while the next three use
            // getStringExtra, which returns null for an absent key; the equals checks below call
            // methods on all three, so callers supply name, num and img.
            type = bundle.getString("Kyc_Key_type", "");
            strName = intent.getStringExtra("name");
            strNumber = intent.getStringExtra("num");
            strImage = intent.getStringExtra("img");
        }

        // Prefill the form with an already uploaded document
        if (!strName.equals("")) {
            aadhar_user_name.setText(strName);
            // Relabels the submit button for an existing document; the request it sends goes to
            // the same endpoint either way.
            submit_aadharproof.setText("Update");
        }
        if (!strNumber.equals("")) aadhar_number.setText(strNumber);
        if (!strImage.equals("")) {
            // Only the front preview is loaded from the server; Glide fetches baseUrl plus the
            // stored file name asynchronously into front_img.
            Glide.with(this).load(baseUrl + strImage).into(front_img);
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches on view id; the two picker buttons share pickImageSource and differ only in
        // the side they record.
        switch (view.getId()) {
            case R.id.front_img_btn:
                side = "front";
                pickImageSource();
                break;
            case R.id.back_img_btn:
                side = "back";
                pickImageSource();
                break;
            case R.id.submit_aadharproof:
                String aadharName = aadhar_user_name.getText().toString().trim();
                String aadharNum = aadhar_number.getText().toString().trim();

                // Checks run in order (non-empty name, non-empty number, then a length of exactly
                // 12); the first one that fails shows a toast and nothing is sent.
                if (aadharName.equals("")) {
                    Toast.makeText(AadhaarCardDocActivity.this, "Please enter name as mention in Aadhaar !", Toast.LENGTH_SHORT).show();
                } else if (aadharNum.equals("")) {
                    Toast.makeText(AadhaarCardDocActivity.this, "Please enter PAN Number as mention in Aadhaar !", Toast.LENGTH_SHORT).show();
                } else {

                    // Length is counted on the trimmed text, so spaces inside the number count
                    // toward the 12; for example "1234 5678 9012" has 14 characters and is
                    // rejected.
                    if (aadharNum.length() == 12) {
                        // Nothing in this method hides the progress indicator, so the reply
                        // listeners dismiss it.
                        ProgressHelper.show(AadhaarCardDocActivity.this);
                        // Stays empty when no front image was picked, and the request is still
                        // sent with an empty image field.
                        String finalImageString = "";
                        if (frontBitmap != null) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // JPEG at quality 70, then Base64 with flags DEFAULT, which wraps
                            // the output with line breaks.
                            frontBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                            finalImageString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

                        }
                        Log.e("finalImageString", "" + finalImageString.length());

                        Log.e("finalBackImageString", "");

                        // Sends the preference token, the document type from the Intent, the
                        // trimmed name and number, the Base64 image, and empty upi and alternate
                        // fields.
                        JSONObject postParams = new JSONObject();
                        try {
                            postParams.put("api_token", "" + prefs.getPref(this, "user_token"));
                            postParams.put("type", type);
                            postParams.put("name", aadharName);
                            postParams.put("number", aadharNum);
                            postParams.put("image", finalImageString);
                            postParams.put("upi", "");
                            postParams.put("alternate", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/updatekycdocument", postParams,
                                new AadhaarCardUploadListener(AadhaarCardDocActivity.this),
                                new AadhaarCardErrorListener(AadhaarCardDocActivity.this));
                        // The first attempt times out after 10000 ms; the single retry gets 10000
                        // + 10000 × 1.0 = 20000 ms.
                        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                        // The request runs on the app-wide Volley queue, and the reply goes to the
                        // listener objects rather than back into this class.
                        MyApplication.getInstance().addToRequestQueue(postRequest);
                    } else {
                        Toast.makeText(AadhaarCardDocActivity.this, "Please enter valid Aadhaar number!", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * On API 23 and above, shows the photo source dialog when the camera permission is held, and
     * otherwise requests it with request code 1.
     */
    public final void pickImageSource() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {

                try {
                    final int permissionCheck = getPackageManager()
                            .checkPermission(Manifest.permission.CAMERA, getPackageName());
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Cancel"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(AadhaarCardDocActivity.this);
                        builder.setTitle("Select Option");
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                // Items are matched by their label text, so renaming an entry in
                                // items means changing the matching branch as well.
                                if (items[item].equals("Take Photo")) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera result returns to onActivityResult with
                                    // CAMERA_REQUEST, and the gallery pick returns with 33.
                                    startActivityForResult(intent, CAMERA_REQUEST);
                                } else if (items[item].equals("Choose From Gallery")) {
                                    dialog.dismiss();
                                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(galleryIntent, 33);
                                } else if (items[item].equals("Cancel")) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();
                    } else {
                        Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        pickImageSource();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to the dispatcher so any registered back callbacks run, then passing 0 for
        // both resources turns off the exit animation.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the toolbar up arrow enabled in onCreate, closes the
        // activity.
        finish();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small
            // thumbnail bitmap in the "data" extra.
            if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {

                // A RESULT_OK return with no bitmap in the data extra is reported to the user, and
                // no bitmap is stored.
                if (data.getExtras().get("data") == null) {
                    Toast.makeText(AadhaarCardDocActivity.this, "Image not captured", Toast.LENGTH_SHORT).show();
                } else {

                    // Any side value other than "front" is treated as the back side.
                    if (!side.equals("front")) {
                        backBitmap = (Bitmap) data.getExtras().get("data");
                        back_img.setImageBitmap(backBitmap);
                    } else {
                        frontBitmap = (Bitmap) data.getExtras().get("data");
                        front_img.setImageBitmap(frontBitmap);
                    }
                }

            } else if(requestCode == 33 && resultCode == RESULT_OK){
                // Gallery results carry a content Uri; getBitmap decodes the full image from it,
                // and if that throws, the catch below handles it.
                if (data.getData() == null) {
                    Toast.makeText(AadhaarCardDocActivity.this, "image not selected",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Uri filePath = data.getData();

                    if (!side.equals("front")) {
                        backBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                        back_img.setImageBitmap(backBitmap);
                    } else {
                        frontBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                        front_img.setImageBitmap(frontBitmap);
                    }

                }

            }
        } catch (Exception e) {
            // Any exception during decoding or casting leads to a generic toast, and the earlier
            // bitmap for that side is kept because the assignment never happens.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }

        // Called after handling so the superclass still sees every result, including the ones this
        // method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
