/*
 * Collects a PAN card's name, number and photo and uploads them as a KYC document. The photo comes
 * from the camera or the gallery through pickPanImage and onActivityResult, which store it in
 * panBitmap and show it. The submit click checks the fields in order, then sends the token, type
 * "pan", name, number and the Base64 JPEG to the updatekycdocument endpoint. The reply goes to
 * listener objects built around the activity. The picker dialog opens only while the camera
 * permission is held; otherwise that permission is requested.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.activity.callbacks.PanCardUploadListener;
import app.activity.callbacks.PanCardErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PanCardDocActivity extends AppCompatActivity implements View.OnClickListener {
    public Context context;
    public ImageView panPhoto;
    public TextView uploadButton, submitButton;
    public EditText nameInput, numberInput;
    public PrefsHelper localizer = PrefsHelper.instance;
    /**
     * Set by onActivityResult from either source and replaced by each new pick; submit refuses to
     * send while it is null.
     */
    public Bitmap panBitmap;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * Request code for the camera capture. The gallery pick uses 33, and onActivityResult tells
     * the two apart by these values.
     */
    public int cameraRequestCode = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pan_card_doc);
        context = this;
        panPhoto = findViewById(R.id.pan_photo);
        submitButton = findViewById(R.id.submit_panproof);
        nameInput = findViewById(R.id.pan_user_name);
        numberInput = findViewById(R.id.pan_user_number);
        uploadButton = findViewById(R.id.upload_pan_proof);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        uploadButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        uploadButton.setText(localizer.getPref(context, "kyc_upload"));
        submitButton.setText(localizer.getPref(context, "kyc_submit"));
        numberInput.setHint(localizer.getPref(context, "kyc_pan_number"));
        nameInput.setHint(localizer.getPref(context, "kyc_enter_pan_card_name"));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbarTitle.setText(localizer.getPref(context, "lebel_upload_pancard"));
        setSupportActionBar(toolbar);
    }

    @Override
    public void onBackPressed() {
        // Hands the press to the back dispatcher, which runs a registered callback or else the
        // default back handling; overridePendingTransition(0, 0) then drops the exit animation.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        int i = view.getId();
        if (i == R.id.submit_panproof) {
            String name = AppUtils.getText(nameInput);
            String number = AppUtils.getText(numberInput);
            Pattern pattern = Pattern.compile("[a-z]{5}[0-9]{4}[a-z]{1}");
            Matcher matcher = pattern.matcher(number);
            // Checks run in this order, and the first failure shows its toast: empty name, empty
            // number, a length other than 10, no image. For example "ABC123" fails the length
            // check, while "ABCDE1234F" has 10 characters and passes on to the image check.
            if (name.equals("")) {
                Toast.makeText(this, "Please enter name as mention in PAN !", Toast.LENGTH_SHORT).show();
            } else if (number.equals("")) {
                Toast.makeText(this, "Please enter PAN Number as mention in PAN !", Toast.LENGTH_SHORT).show();
            } else if (number.length() != 10) {
                Toast.makeText(this, "Please enter correct PAN number!", Toast.LENGTH_SHORT).show();
            } else if (this.panBitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 70 gives a smaller payload than full quality. Base64.DEFAULT wraps the
                // text with newlines, which travel inside the image field.
                panBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                byte[] byteArrayImage = out.toByteArray();
                final String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                ProgressHelper.show(this);
                final JSONObject tokenReqData = new JSONObject();
                try {
                    tokenReqData.put("api_token", "" + this.localizer.getPref(this, "user_token"));
                    tokenReqData.put("type", "pan");
                    tokenReqData.put("name", name);
                    tokenReqData.put("number", number);
                    tokenReqData.put("image", encodedImage);
                    // upi and alternate are sent empty for this document type.
                    tokenReqData.put("upi","");
                    tokenReqData.put("alternate","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest panRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/updatekycdocument", tokenReqData, new PanCardUploadListener(this), new PanCardErrorListener(this));
                // 10000 ms timeout with one retry; the multiplier of 1.0 doubles it to 20000 ms
                // for the second try.
                panRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                // Queued on the app-wide queue; PanCardUploadListener or PanCardErrorListener
                // receives the outcome.
                MyApplication.getInstance().addToRequestQueue(panRequest);
            } else {
                Toast.makeText(this, "Please enter PAN Image!", Toast.LENGTH_SHORT).show();
            }
        } else if (i == R.id.upload_pan_proof) {
            pickPanImage();
        }
    }

    /**
     * On Android M and later, when the camera permission is held, a dialog offers camera, gallery
     * or cancel; the gallery choice also sits behind this check. Without the permission it is
     * requested, and this method does not go on after the grant, so the dialog appears on a later
     * tap.
     */
    public final void pickPanImage(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                try {

                    if (this.getPackageManager().checkPermission(Manifest.permission.CAMERA, this.getPackageName()) ==
                            PackageManager.PERMISSION_GRANTED) {

                        final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Cancel"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);

                        builder.setTitle("Select Option");
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {

                                // The choice is matched by item text, so renaming an entry in
                                // items must be mirrored in these comparisons.
                                if (items[item].equals("Take Photo")) {
                                    dialog.dismiss();
                                    // Without EXTRA_OUTPUT the camera app returns only a small
                                    // thumbnail bitmap in the "data" extra, which is what
                                    // onActivityResult reads.
                                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(i, cameraRequestCode);
                                } else if (items[item].equals("Choose From Gallery")) {
                                    dialog.dismiss();
                                    Intent i = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, 33);
                                } else if (items[item].equals("Cancel")) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();

                    }
                    else
                        Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } else {
                //Camera Permission
                final int CAMERA_PERMISSION_REQUEST_CODE = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 for the camera permission.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
                    } else {
                        pickPanImage();
                    }
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
                // A cancelled or failed pick has a result other than RESULT_OK and leaves
                // panBitmap and the preview unchanged.
                if (requestCode == cameraRequestCode && resultCode == RESULT_OK && null != data) {
                    if (data.getExtras().get("data") == null) {
                        Toast.makeText(this, "Image not captured", Toast.LENGTH_SHORT).show();
                    } else {
                        this.panBitmap = (Bitmap) data.getExtras().get("data");
                        this.panPhoto.setImageBitmap(this.panBitmap);
                    }
                } else if (requestCode == 33 && resultCode == RESULT_OK) {
                if (data.getData() == null) {
                    Toast.makeText(this, "image not selected", Toast.LENGTH_SHORT).show();
                }
                else {
                    Uri selectedImage = data.getData();
                    // getBitmap decodes the full image behind the URI; if it throws, the catch
                    // shows a generic toast and panBitmap keeps its earlier value.
                    panBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),selectedImage);
                    panPhoto.setImageBitmap(panBitmap);
                }
            }
        }catch (Exception e){
            Toast.makeText(this, "Something went wrong",Toast.LENGTH_LONG).show();
        }

        // super runs after the local handling in every case, including after an exception.
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar item, the up arrow included, closes the screen.
        finish();
        return true;
    }
}
