/*
 * Sign-up form that creates an account. onCreateView binds the views, sends their clicks to
 * onClick and records the device id, a device description and any stored Firebase token. On each
 * click onClick reads the form and takes the mobile number and otp from the static fields of
 * NetworkUtils. It then switches the gender through selectFemale or selectMale, opens a date
 * picker, or checks the form and posts the account. The gender field is shared by the two
 * selectors and the submit path. SignUpResponseListener and RegisterErrorListener receive the
 * reply.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.NetworkUtils;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import c.b.c.w.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

public class RegisterFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public LinearLayout femaleLayout, maleLayout;
    public NeumorphCardView maleCard, femaleCard;
    public TextView maleLabel, femaleLabel, submitButton;
    public EditText nameField, emailField, dobField;
    /**
     * gender stays "" until a gender card or label is tapped, and submit posts nothing while it is
     * empty.
     */
    public String gender = "",deviceId,deviceDetails;
    public Context context;
    public FragmentManager fragmentManager;
    public FirebaseAnalytics mFirebaseAnalytics;
    public PrefsHelper prefs = PrefsHelper.instance;
    /**
     * Starts as "", so it stays non-null when no token is stored.
     */
    public String firebase_token = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.register_fragment, container, false);
        context = getActivity();
        submitButton = (TextView) rootView.findViewById(R.id.submit);
        nameField = (EditText) rootView.findViewById(R.id.register_name_et);
        emailField = (EditText) rootView.findViewById(R.id.register_email_et);
        dobField = (EditText) rootView.findViewById(R.id.register_dob_et);
        maleCard = (NeumorphCardView) rootView.findViewById(R.id.male_card);
        femaleCard = (NeumorphCardView) rootView.findViewById(R.id.female_card);
        maleLabel = (TextView) rootView.findViewById(R.id.male_tv);
        femaleLabel = (TextView) rootView.findViewById(R.id.female_tv);
        maleLayout = rootView.findViewById(R.id.male_linear);
        femaleLayout = rootView.findViewById(R.id.female_linear);
        fragmentManager = getActivity().getSupportFragmentManager();
        submitButton.setOnClickListener(this);
        dobField.setOnClickListener(this);
        maleCard.setOnClickListener(this);
        femaleCard.setOnClickListener(this);
        maleLabel.setOnClickListener(this);
        femaleLabel.setOnClickListener(this);
        // ANDROID_ID is the Settings.Secure device id. Since Android 8 it also differs by app
        // signing key and user.
        deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // A readable multi-line text. SDK 30 with release "11" ends in " Version  : 30 \n\n
        // Version Release  : 11\n".
        deviceDetails = " Manufacturer "+" : "+android.os.Build.MANUFACTURER+" \n\n"+" Model "+" : "+android.os.Build.MODEL+" \n\n"+" Version "+" : "+android.os.Build.VERSION.SDK_INT+" \n\n"+" Version Release "+" : "+android.os.Build.VERSION.RELEASE+"\n";
        // The null check keeps the "" default when no Firebase token has been stored.
        if (prefs.getPref(context, "firebase_token") != null) {
            firebase_token = prefs.getPref(context, "firebase_token");
        }
        return rootView;
    }

    @Override
    public void onClick(final View view) {
        // Every input is read before the switch on every click, so submit uses the values as they
        // are at the moment of the tap.
        String name = AppUtils.getText(nameField);
        String email = AppUtils.getText(emailField);
        String dob = AppUtils.getText(dobField);
        // The mobile number and otp come from the static fields of NetworkUtils, not from this
        // form.
        String mobile = AppUtils.concat(new StringBuilder(),NetworkUtils.mobile,"");
        String otp = NetworkUtils.otp;
        // The gender is copied before the switch, so a gender tap changes the field but not this
        // copy, and only submit uses the copy.
        String gender = this.gender;
        switch(view.getId())
        {
            case R.id.female_card:
            case R.id.female_tv:
                selectFemale();
                break;
            case R.id.male_card:
            case R.id.male_tv:
                selectMale();
                break;
            case R.id.submit:
                // The checks run in order: name, email present, email format, date of birth,
                // gender. The first failure is reported and nothing is posted.
                if (name.isEmpty()) {
                    AppUtils.noteEmpty(name, "", "name");
                    nameField.setError(getResources().getString(R.string.name_error));
                } else if (email.isEmpty()) {
                    emailField.setError(getResources().getString(R.string.enter_email));
                } else {
                    Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                    Matcher matcher = emailPattern.matcher(email);
                    if (!matcher.matches()) {
                        emailField.setError(getResources().getString(R.string.enter_valid_email));
                        return;
                    }
                    if (dob.isEmpty()) {
                        AppUtils.noteEmpty(dob, "", "password");
                        dobField.setError(getResources().getString(R.string.dob_error));
                    } else if (gender.equals("")){
                        AppUtils.noteEmpty(dob, "", "password");
                        Toast.makeText(context, "Select Gender",Toast.LENGTH_SHORT).show();
                    }else {
                        ProgressHelper.show(getContext());
                        // A put failure is only printed, and the account request is still sent
                        // with the keys added before it.
                        JSONObject jsonParams = new JSONObject();
                        try {
                            jsonParams.put("name", name);
                            jsonParams.put("email", email);
                            jsonParams.put("dob", dob);
                            jsonParams.put("mobile", mobile);
                            jsonParams.put("otp", otp);
                            jsonParams.put("otp", otp);
                            jsonParams.put("device", deviceId);
                            jsonParams.put("gender", gender);
                            jsonParams.put("device_details", deviceDetails);
                            jsonParams.put("firebase", ""+firebase_token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // SignUpResponseListener and RegisterErrorListener both get this fragment
                        // so they can reach its fields.
                        Response.Listener responseListener = new SignUpResponseListener(this);
                        Response.ErrorListener errorListener = new RegisterErrorListener(this);
                        String url = AppConstants.BASE_URL + "api/login/createaccount";
                        Request loginRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams, responseListener, errorListener);
                        // 10000 ms timeout and one retry at 20000 ms, because the multiplier is
                        // 1.0.
                        loginRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                        MyApplication.getInstance().addToRequestQueue(loginRequest);
                    }
                }
                break;
            case R.id.register_dob_et:
                // The picker opens on today's date. The zero-based Calendar.MONTH matches what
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
                                // Only the date part is formatted. Year 1995, month 0 and day 7
                                // give "1995-01-07", and Locale.US keeps the digits ASCII.
                                cal.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                date = dateFormat.format(cal.getTime());
                                dobField.setText(date);
                            }
                        }, year, month, day);
                datePickerDialog.show();
                break;
        }

    }

    /**
     * Sets gender to "F", gives the female layout the green circle and label colour, and resets
     * the male side to the primary look. selectMale mirrors this. Tapping the chosen side again
     * keeps it, and nothing here clears the choice back to "".
     */
    public final void selectFemale(){
        gender = "F";
        femaleLayout.setBackground(context.getResources().getDrawable(R.drawable.circle_green_back));
        AppUtils.setTextColorRes(context, R.color.green_new, femaleLabel);
        maleLayout.setBackground(context.getResources().getDrawable(R.drawable.circle_primary_back));
        AppUtils.setTextColorRes(context, R.color.text_color_new, maleLabel);
    }

    public final void selectMale(){
        gender = "M";
        maleLayout.setBackground(context.getResources().getDrawable(R.drawable.circle_green_back));
        AppUtils.setTextColorRes(context, R.color.green_new, maleLabel);
        femaleLayout.setBackground(context.getResources().getDrawable(R.drawable.circle_primary_back));
        AppUtils.setTextColorRes(context, R.color.text_color_new, femaleLabel);
    }
}
