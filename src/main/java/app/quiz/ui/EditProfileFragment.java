/*
 * Shows and edits the signed-in user's profile. onCreateView fills the form from stored
 * preferences and sends clicks to onClick. There the done button checks name, date of birth and
 * gender and posts them, and the photo link asks for camera and storage permission through
 * PermissionListener. A picked image comes back through onActivityResult, which shows it and
 * passes it to uploadProfileImage, which posts it with the same fields. Both posts show the shared
 * progress indicator, and the gender field feeds both of them.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ImagePickerActivity;
import com.karumi.dexter.Dexter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;
import com.bumptech.glide.Glide;

public class EditProfileFragment extends Fragment implements View.OnClickListener {

    public EditText nameEdit, dobEdit;
    public ImageView backButton, doneButton;
    public TextView emailText, mobileText, changePhotoText, editProfileText;
    public View rootView;
    /**
     * Set in onCreateView and used later by the click handlers and the listeners, so it is null
     * until the view exists.
     */
    public Context context;
    public RadioButton maleBtn, femaleBtn;
    /**
     * Starts empty, and onClick posts nothing while it is still "". Both uploads rewrite "Male" or
     * "Female" here as "M" or "F".
     */
    public String gender = "";
    public static final int ZERO_VALUE = 0x00000000;
    public CircleImageView profileImage;
    public PrefsHelper prefs = PrefsHelper.instance;
    public TextView detailsText;
    public RadioGroup grp;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_edit_profile_new, container, false);
        context = getContext();
        nameEdit = (EditText) rootView.findViewById(R.id.editprofile_name);
        dobEdit = (EditText) rootView.findViewById(R.id.editprofile_dob);
        emailText = (TextView) rootView.findViewById(R.id.myprofile_email);
        mobileText = (TextView) rootView.findViewById(R.id.myprofile_mobile);
        backButton = (ImageView) rootView.findViewById(R.id.editprofile_back);
        doneButton = (ImageView) rootView.findViewById(R.id.editprofile_done);
        profileImage = (CircleImageView) rootView.findViewById(R.id.edit_user_image);
        TextView genderText = (TextView) rootView.findViewById(R.id.editprofile_gnder);
        detailsText = (TextView) rootView.findViewById(R.id.personal_details_txt);
        grp = (RadioGroup) rootView.findViewById(R.id.radio_grp);
        maleBtn = (RadioButton) grp.findViewById(R.id.male_radiobtn);
        femaleBtn = (RadioButton) grp.findViewById(R.id.female_radiobtn);
        changePhotoText = (TextView) rootView.findViewById(R.id.chnage_profile_picture);
        editProfileText = (TextView) rootView.findViewById(R.id.edit_profile_text);
        // The listener is given this fragment so it can reach the fragment's fields.
        grp.setOnCheckedChangeListener(new GenderCheckedListener(this));
        changePhotoText.setText(prefs.getPref(context,"profile_photo"));
        detailsText.setText(prefs.getPref(context,"personal_details"));
        editProfileText.setText(prefs.getPref(context,"lebel_edit_profile"));
        // The stored user_name value loaded a few lines below replaces this text, so the user sees
        // the stored name.
        nameEdit.setText(prefs.getPref(context,"personal_name"));
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        changePhotoText.setOnClickListener(this);
        dobEdit.setOnClickListener(this);
        // Each stored user value is read through AppUtils.getStoredValue, with a new StringBuilder
        // and "" as the last argument.
        nameEdit.setText(AppUtils.getStoredValue(prefs,context,"user_name",new StringBuilder(),""));
        emailText.setText(AppUtils.getStoredValue(prefs,context,"user_email",new StringBuilder(),""));
        dobEdit.setText(AppUtils.getStoredValue(prefs,context,"user_dob",new StringBuilder(),""));
        mobileText.setText(AppUtils.getStoredValue(prefs,context,"user_phone",new StringBuilder(),""));
        // The stored gender goes into this local and is used only to check one radio button. A
        // value that matches neither label leaves both buttons unchecked.
        String gender = AppUtils.getStoredValue(prefs,context,"user_gender",new StringBuilder(),"");
        if (gender.equalsIgnoreCase("Female"))
            femaleBtn.setChecked(true);
        if (gender.equalsIgnoreCase("Male"))
            maleBtn.setChecked(true);
        String image_url = AppUtils.getStoredValue(prefs,context,"user_profile",new StringBuilder(),"");
        // Glide shows the user drawable while the stored image URL loads, then center-crops the
        // result into the circle view.
        Glide.with(context)
                .load(image_url)
                .centerCrop()
                .placeholder(R.drawable.user)
                .into(profileImage);
        Context context = this.context;
        String APP_TAG = ImagePickerActivity.logTag;
        // Remove images left over from earlier camera captures
        File cached = new File(context.getExternalCacheDir(), "camera");
        // listFiles returns null for a missing path or a plain file, so both checks guard the
        // loop.
        if(cached.exists() && cached.isDirectory()) {
            File[] files = cached.listFiles();
            for (File file : files) {
                file.delete();
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editprofile_back:
                // Back is passed to the host activity's own back handling.
                getActivity().onBackPressed();
                break;
            case R.id.editprofile_done:
                // The checks run in order: name, then date of birth, then gender. Only the first
                // failure is reported and nothing is posted. For example, an empty name and an
                // empty date mark only the name field.
                String name = AppUtils.getText(nameEdit);
                String dob = AppUtils.getText(dobEdit);
                if (name.equals("")) {
                    AppUtils.noteEmpty(name, "", "name");
                    nameEdit.setError(getResources().getString(R.string.name_error));
                } else if (dob.equals("")) {
                    AppUtils.noteEmpty(dob, "", "password");
                    dobEdit.setError(getResources().getString(R.string.dob_error));
                }else if(gender.equals("")){
                    Toast.makeText(getContext(),"Please select gender!", Toast.LENGTH_SHORT).show();

                }else {
                    ProgressHelper.show(getContext());
                    // Turns labels into codes: "Male" becomes "M" and "Female" becomes "F". A
                    // value that is already "M" or "F" matches neither test and stays as it is.
                    if (gender.equalsIgnoreCase("Male"))
                        gender = "M";
                    if (gender.equalsIgnoreCase("Female"))
                        gender = "F";
                    // A JSONException from put is only printed. The request is still sent with the
                    // keys added before the failure.
                    JSONObject jsonParams = new JSONObject();
                    try {
                        // The token is joined to "", so a null from getPref is sent as the text
                        // "null" instead of the key being left out.
                        jsonParams.put("api_token",""+prefs.getPref(context,"user_token"));
                        jsonParams.put("name", name);
                        jsonParams.put("dob", dob);
                        jsonParams.put("gender", gender);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // ProfileUpdateListener handles success. EditProfileErrorListener closes the
                    // indicator and shows a toast on failure.
                    Response.Listener responseListener = new ProfileUpdateListener(this);
                    Response.ErrorListener errorListener = new EditProfileErrorListener(this);
                    String url = AppConstants.BASE_URL + "api/users/update";
                    Request loginRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams, responseListener, errorListener);
                    // 10000 ms timeout, one retry and a multiplier of 1.0. The retry waits 10000 +
                    // 10000 × 1.0 = 20000 ms, so a request can take about 30 s before it fails.
                    loginRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                    // The request joins the app-wide queue, and the result reaches the listeners
                    // later.
                    MyApplication.getInstance().addToRequestQueue(loginRequest);
                }
                break;
            case R.id.chnage_profile_picture:
                // Both permissions are asked for in one call. PermissionListener decides what
                // happens with the results.
                Dexter.withActivity(getActivity())
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(new PermissionListener(this)).check();
                break;
            case R.id.editprofile_dob:
                // The picker opens on today's date. Calendar.MONTH counts from zero, which is what
                // DatePickerDialog expects.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String date;
                                Calendar cal = Calendar.getInstance();
                                // Only the date part is formatted, so the time kept by cal.set
                                // does not matter. Year 1995, month 0 and day 7 give "1995-01-07".
                                // Locale.US keeps the digits ASCII on any device locale.
                                cal.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                date = dateFormat.format(cal.getTime());
                                dobEdit.setText(date);
                            }
                        }, year, month, day);
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 100 with RESULT_OK is handled. Cancelled picks and other codes are
        // ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The picked image comes back as a Uri in the "path" extra.
            Uri imageUri = data.getParcelableExtra("path");
            try {
                // If the Uri cannot be decoded, the IOException is only printed and both the
                // preview and the upload are skipped.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                profileImage.setImageBitmap(bitmap);
                // The preview is set before the upload, so the new picture shows even if the
                // upload fails.
                uploadProfileImage(imageUri.toString(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the current name, date of birth, gender and picture to updateprofile. Unlike the done
     * button it checks nothing, so empty fields are sent as they are.
     */
    public final void uploadProfileImage(String imagePath, Bitmap bitmap) {
        Log.e("QuizMainActivity", "Image cache path: "+imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 70 keeps the payload small. Base64 then grows it by 4/3, so 300000 bytes
        // become 400000 characters, and DEFAULT also adds a line break every 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        String image = Base64.encodeToString(b, Base64.DEFAULT);

        String name = AppUtils.getText(nameEdit);
        String dob = AppUtils.getText(dobEdit);
        // The same code conversion as in onClick, because this upload can run without the done
        // button being pressed.
        if (gender.equalsIgnoreCase("Female"))
            gender = "F";
        if (gender.equalsIgnoreCase("Male"))
            gender = "M";
        ProgressHelper.show(getContext());
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("api_token",""+prefs.getPref(context,"user_token"));
            jsonParams.put("name", name);
            jsonParams.put("dob", dob);
            jsonParams.put("gender", gender);
            jsonParams.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success goes to ProfilePictureListener and failure goes to QuietErrorListener.
        Response.Listener responseListener = new ProfilePictureListener(this);
        Response.ErrorListener errorListener = new QuietErrorListener(this);
        String url = AppConstants.BASE_URL + "api/users/updateprofile";
        Request loginRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams, responseListener, errorListener);
        // Same policy as the text update: a 10 s attempt, then one retry of 20 s.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        MyApplication.getInstance().addToRequestQueue(loginRequest);
    }
}
