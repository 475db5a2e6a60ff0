/*
 * Shows the user's KYC progress for PAN card, Aadhaar and UPI, and lets the user open the document
 * editors or submit a UPI ID. Each onResume calls fetchKycDetails, which posts the user token and
 * copies the returned fields into this activity's public fields. It also mirrors the PAN and UPI
 * statuses into prefs and passes them to updateStatusViews, which colours the cards and picks the
 * icons. onClick then reads those same fields, so returning from an editor refetches and redraws
 * the screen.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;
import com.bumptech.glide.Glide;

import app.activity.callbacks.KycErrorListener;
import app.activity.callbacks.KycUploadResponseListener;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

/**
 * One onClick serves every click listener set in onCreate and dispatches on the clicked view's id.
 */
public class KYCModuleActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView newPanCardText,aadhaarCardText,upiIdText,currentStatusText,userNameText,completeKycText,panCardText;
    public NeumorphCardView panCardView,upiCardView;
    public PrefsHelper stringLocalizer = PrefsHelper.instance;
    public View upiLine,aadhaarDotLine,panDotLine;
    public Context context;
    public ImageView bannerImage;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * The two status fields stay null until the first successful fetch. Because onClick compares
     * them with "0".equals(...), taps on the UPI and PAN icons do nothing before then.
     */
    public String upiStatus,panStatus,panCardNumber,panCardDocument,panHolderName;
    public String aadhaarNumber = "", aadhaarDocument = "", aadhaarHolderName = "";

    public ImageView upiStatusIcon,panStatusIcon;
    public EditText upiInput;
    public static final int default_status = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_moodule_container_layout_new);

        context = this;

        newPanCardText = findViewById(R.id.new_pancard_text);
        aadhaarCardText = findViewById(R.id.addhar_card);
        upiIdText = findViewById(R.id.upi_id);
        Toolbar toolbar = findViewById(R.id.toolbar_kyc);
        setSupportActionBar(toolbar);
        ImageView panLeftDotIv = findViewById(R.id.pan_left_dot);
        ImageView adharLeftDot = findViewById(R.id.adhar_left_dot);
        ImageView upiLeftDot = findViewById(R.id.upi_left_dot);
        panDotLine = findViewById(R.id.pan_dot_line);
        aadhaarDotLine = findViewById(R.id.aadahr_address_dot_line);
        upiLine = findViewById(R.id.upi_line);
        currentStatusText = findViewById(R.id.current_status);
        TextView textPanStatus = findViewById(R.id.text_pan_status);
        TextView adharCardStatus = findViewById(R.id.aadhar_card_status);
        TextView upiStatus = findViewById(R.id.upi_status);
        userNameText = findViewById(R.id.user_name);
        bannerImage = findViewById(R.id.kyc_banner);

        panCardView = findViewById(R.id.pancard_cv);
        upiCardView = findViewById(R.id.upi_cv);

        upiStatusIcon = findViewById(R.id.upi_iv);
        panStatusIcon = findViewById(R.id.pancard_iv);

        upiInput = findViewById(R.id.upi_Et);
        completeKycText = findViewById(R.id.complete_your_kyc_text);
        panCardText = findViewById(R.id.pancard_text);

        // These labels and the UPI hint come from strings stored in prefs under these keys, not
        // from string resources.
        completeKycText.setText(stringLocalizer.getPref(context,"kyc_complete_you_kyc"));
        panCardText.setText(stringLocalizer.getPref(context,"kyc_pan_card"));

        upiInput.setHint(stringLocalizer.getPref(context,"kyc_upi"));

        newPanCardText.setOnClickListener(this);
        aadhaarCardText.setOnClickListener(this);
        upiIdText.setOnClickListener(this);

        // The status icons double as action buttons, so their click behaviour depends on the
        // statuses fetched later.
        panStatusIcon.setOnClickListener(this);
        upiStatusIcon.setOnClickListener(this);

        String item_content_type = "kyc";
        String item_content = "kyc";
        // A SELECT_CONTENT analytics event is logged on each onCreate, with "kyc" as both the
        // content and the content type.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = AppUtils.createBundle(item_content, item_content_type);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        userNameText.setText(stringLocalizer.getPref(context,"kyc_hello")+" "+stringLocalizer.getPref(context,"user_name"));

    }

    /**
     * Has the single View parameter that an XML android:onClick handler needs, and only closes the
     * screen.
     */
    public void backbutton_kyc(View v) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_skip, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_skip) {
            // Skipping goes to QuizMainActivity and finishes this screen, so Back from there does
            // not return here. overridePendingTransition(0, 0) removes the transition animation.
            Intent intent = new Intent(KYCModuleActivity.this, QuizMainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts the base params plus the user token to the KYC document endpoint. On success it fills
     * the status and document fields, updates the banner, the overall status text and the card
     * views. On failure it shows the server's msg as a toast.
     */
    public final void fetchKycDetails(){

        JSONObject jsonObject = AppUtils.baseParams(context);
        try {
            jsonObject.put("api_token",""+stringLocalizer.getPref(context,"user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,AppConstants.BASE_URL + "api/users/kycdocument",
                jsonObject,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        boolean completeKycStatus;
                        try {
                            JSONObject jsonObject = (JSONObject) response;
                            // Android's org.json getString coerces non-string values, so both a
                            // JSON boolean true and the string "true" count as success.
                            completeKycStatus = jsonObject.getString("status").equals("true");
                            if (completeKycStatus){
                                ProgressHelper.dismiss();
                                String completeKycData;
                                // Each field uses the same isNull check. isNull is true for both a
                                // JSON null and a missing key, so either becomes "" instead of the
                                // text "null" or a JSONException.
                                if (jsonObject.isNull("completeKycStatus")){
                                    completeKycData = "";
                                }else {
                                    completeKycData = jsonObject.getString("completeKycStatus");
                                }
                                // A missing "data" object throws here. The catch below then only
                                // dismisses the progress, and the screen keeps its old values.
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                String upiId;
                                if (dataObject.isNull("userUpiId")) {
                                    upiId = "";
                                }else {
                                    upiId = dataObject.getString("userUpiId");
                                }
                                if (dataObject.isNull("userUpiStatus")) {
                                    upiStatus = "";
                                }else {
                                    upiStatus =  dataObject.getString("userUpiStatus");
                                }
                                String alternateNumber;
                                if (dataObject.isNull("userAlternateNumber")) {
                                    alternateNumber = "";
                                }else {
                                    alternateNumber = dataObject.getString("userAlternateNumber");
                                }
                                if (dataObject.isNull("userPanCardHolderName")) {
                                    panHolderName = "";
                                }else {
                                    panHolderName = dataObject.getString("userPanCardHolderName");
                                }
                                if (dataObject.isNull("userPanCardNumber")) {
                                    panCardNumber = "";
                                }else {
                                    panCardNumber = dataObject.getString("userPanCardNumber");
                                }
                                if (dataObject.isNull("userPanCardDocument")) {
                                    panCardDocument = "";
                                }else {
                                    panCardDocument = dataObject.getString("userPanCardDocument");
                                }
                                if (dataObject.isNull("userPandCardStatus")) {
                                    panStatus = "";
                                }else {
                                    panStatus = dataObject.getString("userPandCardStatus");
                                }
                                aadhaarHolderName = dataObject.isNull("userAdharCardHolderName") ? "" : dataObject.getString("userAdharCardHolderName");
                                aadhaarNumber = dataObject.isNull("userAdharCardNumber") ? "" : dataObject.getString("userAdharCardNumber");
                                aadhaarDocument = dataObject.isNull("userAdharCardDocument") ? "" : dataObject.getString("userAdharCardDocument");
                                String kycStatus;
                                if (dataObject.isNull("userKycStatus")) {
                                    kycStatus = "";
                                }else {
                                    kycStatus =dataObject.getString("userKycStatus");
                                }
                                String profileImage;
                                if (dataObject.isNull("profile")) {
                                    profileImage = "";
                                }else {
                                    profileImage = dataObject.getString("profile");
                                }
                                String upiInputText;
                                if (dataObject.isNull("userUpiId")) {
                                    upiInputText = "";
                                }else {
                                    upiInputText = dataObject.getString("userUpiId");
                                }

                                // The banner is replaced only when a profile URL is present;
                                // otherwise the layout's own image stays.
                                if(!profileImage.equals("")){
                                    Glide.with(context).load(profileImage).into(bannerImage);
                                }
                                // Both statuses are stored in prefs, so they outlive this
                                // activity.
                                stringLocalizer.setPref(KYCModuleActivity.this,"upi_id_status",upiStatus);
                                stringLocalizer.setPref(KYCModuleActivity.this,"pancard_status",panStatus);
                                String statusUpi = stringLocalizer.getPref(KYCModuleActivity.this, "upi_id_status");
                                String statusPan = stringLocalizer.getPref(KYCModuleActivity.this, "pancard_status");

                                // Only the exact, case-sensitive text "Verified" turns the status
                                // green. Anything else, including "", is shown in red.
                                if (completeKycData.equals("Verified")) {
                                    currentStatusText.setTextColor(getResources().getColor(R.color.green));
                                }else {
                                    currentStatusText.setTextColor(getResources().getColor(R.color.red));
                                }
                                currentStatusText.setText(completeKycData);
                                // Runs after the fields above are set, because onClick later
                                // relies on the same panStatus and upiStatus values.
                                updateStatusViews(KYCModuleActivity.this,panStatus, upiStatus, upiInputText);

                            }else {
                                // A response whose status is not "true" must still carry "msg";
                                // without it getString throws and the catch only dismisses the
                                // progress.
                                ProgressHelper.dismiss();
                                String message = jsonObject.getString("msg");
                                Toast.makeText(KYCModuleActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ProgressHelper.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and the screen keeps what it showed before.
                String tag = "Login ActivitydayInStat";
                AppUtils.logError(error, AppUtils.newBuilder("Error: "), tag);
            }
        });
        // With Volley's DefaultRetryPolicy, the first attempt times out after 10000 ms. There is
        // one retry, and multiplier 1.0 grows its timeout by 10000 ms to 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.upi_iv :

                String upiId = AppUtils.getText(upiInput);
                // A UPI ID is submitted only in the states drawn with the upload icon ("0") or the
                // reject icon ("3"). In "1" and "2" a tap does nothing.
                if ("0".equals(upiStatus) || "3".equals(upiStatus)) {
                    if(upiId.equals("")){
                        Toast.makeText(KYCModuleActivity.this, "Please enter UPI ID !", Toast.LENGTH_SHORT).show();
                    }else {
                        // The UPI goes through the generic document update endpoint, with the
                        // type, name, number and image fields sent empty and only upi filled.
                        JSONObject jsonObject = AppUtils.baseParams(context);
                        try {
                            jsonObject.put("api_token",""+stringLocalizer.getPref(context,"user_token"));
                            jsonObject.put("type","");
                            jsonObject.put("name","");
                            jsonObject.put("number","");
                            jsonObject.put("image","");
                            jsonObject.put("upi",upiId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The upload's response and error are handled by callback objects that
                        // receive this activity.
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                                Request.Method.POST,AppConstants.BASE_URL + "api/users/updatekycdocument", jsonObject,
                                new KycUploadResponseListener(KYCModuleActivity.this),new KycErrorListener(KYCModuleActivity.this));
                        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0f);
                        jsonObjectRequest.setRetryPolicy(retryPolicy);
                        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);

                    }
                }

                break;

            case R.id.pancard_iv:

                // The PAN status can only be "0" or "3" after a successful fetch, which also set
                // the three PAN fields. So the extras below always receive strings, never null.
                if ("0".equals(panStatus) || ("3".equals(panStatus))) {

                    Intent intent = new Intent(KYCModuleActivity.this, PanCardDocActivity.class);
                    intent.putExtra("Kyc_Key_type", "pan");
                    intent.putExtra("img", ""+panCardDocument);
                    intent.putExtra("num",""+panCardNumber);
                    intent.putExtra("name",""+panHolderName);
                    startActivity(intent);
                    overridePendingTransition(0, 0);

                }

                break;

            case R.id.addhar_card:

                // The Aadhaar editor gets the last fetched holder name, number and document (empty
                // before a fetch).
                Intent aadhaarIntent = new Intent(KYCModuleActivity.this, AadhaarCardDocActivity.class);
                aadhaarIntent.putExtra("Kyc_Key_type", "aadhaar");
                aadhaarIntent.putExtra("img", aadhaarDocument);
                aadhaarIntent.putExtra("num", aadhaarNumber);
                aadhaarIntent.putExtra("name", aadhaarHolderName);
                startActivity(aadhaarIntent);
                overridePendingTransition(0, 0);

                break;

        }
    }

    /**
     * Static, and works on the passed activity's views. Each known status from "0" to "3" sets a
     * stroke colour and an icon. Any other value, including "" for a null status, matches no case
     * and leaves that card as it was.
     */
    public static void updateStatusViews( KYCModuleActivity context ,String statusPan, String statusUpi, String upiId) {
        switch (statusPan){
            case "0":
                context.panCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.text_color_new)));
                context.panStatusIcon.setImageResource(R.drawable.upload_white);
                break;
            case "1":
                context.panCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.yellow)));
                context.panStatusIcon.setImageResource(R.drawable.progress_check);
                break;
            case "2":
                context.panCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.green_new)));
                context.panStatusIcon.setImageResource(R.drawable.tick_green);
                break;
            case "3":
                context.panCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
                context.panStatusIcon.setImageResource(R.drawable.reject_icon);
                break;
        }

        // For UPI, "0" sets only the colour and icon and leaves the input field's text and focus
        // state untouched.
        switch (statusUpi) {
            case "0":
                context.upiCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.text_color_new)));
                context.upiStatusIcon.setImageResource(R.drawable. upload_white);
                break;
            case "1":
                context.upiCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.yellow)));
                context.upiStatusIcon.setImageResource(R.drawable.progress_check);

                // In "1" and "2" the field is filled and made non-focusable and
                // non-long-clickable, which blocks typing and paste. "3" sets those back.
                context.upiInput.setText(upiId);
                context.upiInput.setFocusable(false);
                context.upiInput.setLongClickable(false);
                break;

            case "2":
                context.upiCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.green_new)));
                context.upiStatusIcon.setImageResource(R.drawable.tick_green);

                context.upiInput.setText(upiId);
                context.upiInput.setFocusable(false);
                context.upiInput.setLongClickable(false);
                break;

            case "3":
                context.upiCardView.setStrokeColor(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
                context.upiStatusIcon.setImageResource(R.drawable.reject_icon);
                context.upiInput.setFocusableInTouchMode(true);
                context.upiInput.setLongClickable(true);
                break;
        }
    }

    /**
     * Fetching on every resume refreshes the screen after the user returns from a document editor.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchKycDetails();
    }

}
