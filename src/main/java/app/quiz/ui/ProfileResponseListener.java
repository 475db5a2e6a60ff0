/*
 * Fills a ProfileFragment from the profile reply. On status "true" it reads the user fields under
 * "data", shows coins, name, rank and match count straight from the reply, normalises image and
 * gender, saves everything to preferences, then reads the preferences back to fill the remaining
 * views and loads the picture with Glide. A non-true status shows the server's "msg" as a toast.
 * The loader is dismissed on each branch, including a JSON error.
 */
package app.quiz.ui;

import android.widget.Toast;
import android.graphics.drawable.Drawable;

import app.util.ProgressHelper;

import com.app.speedo7.R;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener
{
    public final ProfileFragment screen;

    @Override
    public void onResponse(Object response)
    {
        JSONObject jObj = (JSONObject) response;
        try {
            // A JSON boolean true also reads back as "true" here; a missing status throws into the
            // catch below.
            if (jObj.getString("status").equals("true"))
            {
                // Dismissed before parsing, so the loader hides even if a field read fails
                // afterwards.
                ProgressHelper.dismiss();

                String userUniqueName;
                String userEmail;
                String userCoin;
                String userImage;
                String userName;
                String userPhone;
                String userDob;
                String userGender;
                String totalMatch;
                String userGlobalRank;

                // A missing "data" object throws here, before any view or preference is changed.
                JSONObject jsonObject = jObj.getJSONObject("data");
                // Each null or absent field becomes an empty string, so the later equals calls and
                // setPref never see null.
                userName = jsonObject.isNull("userName") ? "" : jsonObject.getString("userName");
                userUniqueName = jsonObject.isNull("userUniqueName") ? "" : jsonObject.getString("userUniqueName");
                userPhone = jsonObject.isNull("userPhone") ? "" : jsonObject.getString("userPhone");
                userEmail = jsonObject.isNull("userEmail") ? "" : jsonObject.getString("userEmail");
                userDob = jsonObject.isNull("userDob") ? "" : jsonObject.getString("userDob");
                // The money defaults to "0" rather than empty, so a missing balance shows as 0.
                userCoin = jsonObject.isNull("userWalletAmount") ? "0" : jsonObject.getString("userWalletAmount");
                userGender = jsonObject.isNull("userGender") ? "" : jsonObject.getString("userGender");
                userImage = jsonObject.isNull("userProfileUrl") ? "" : jsonObject.getString("userProfileUrl");
                totalMatch = jsonObject.isNull("totalMatch") ? "" : jsonObject.getString("totalMatch");
                userGlobalRank = jsonObject.isNull("globalRank") ? "" : jsonObject.getString("globalRank");
                if (!jsonObject.isNull("totalMoney")) {
                    jsonObject.getString("totalMoney");
                }
                // These four views take the raw reply values; the image and gender normalisation
                // below only affects what is saved and shown afterwards.
                screen.earnCoinText.setText(""+userCoin);
                screen.nameText2.setText(userName);
                screen.globalRankText.setText(userGlobalRank);
                screen.totalMatchText.setText(totalMatch);
                // An empty URL is replaced with a fixed remote image, and that replacement is what
                // gets saved and loaded.
                if(userImage.equals(""))
                    userImage = "https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg";
                // Single-letter codes expand case-insensitively, so "m" becomes Male and "f"
                // Female; any other value, including empty, is saved as received.
                if(userGender.equalsIgnoreCase("M"))
                    userGender = "Male";
                else if(userGender.equalsIgnoreCase("F"))
                    userGender = "Female";
                // Saving first and reading back means the views below show exactly what was
                // persisted under these keys.
                screen.strings.setPref(screen.context,"user_unique_name",userUniqueName);
                screen.strings.setPref(screen.context,"user_name",userName);
                screen.strings.setPref(screen.context,"user_phone",userPhone);
                screen.strings.setPref(screen.context,"user_email",userEmail);
                screen.strings.setPref(screen.context,"user_money",userCoin);
                screen.strings.setPref(screen.context,"user_dob",userDob);
                screen.strings.setPref(screen.context,"user_gender",userGender);
                screen.strings.setPref(screen.context,"user_profile",userImage);
                // The "" prefix turns whatever getPref returns into a String for setText.
                screen.nameText.setText(""+screen.strings.getPref(screen.context,"user_name"));
                screen.emailText.setText(""+screen.strings.getPref(screen.context,"user_email"));
                screen.dobText.setText(""+screen.strings.getPref(screen.context,"user_dob"));
                screen.mobileText.setText(""+screen.strings.getPref(screen.context,"user_phone"));
                screen.userNameText.setText(""+screen.strings.getPref(screen.context,"user_unique_name"));
                String usetImgText = ""+screen.strings.getPref(screen.context,"user_profile");
                // Centre-crops the picture and shows the default circle drawable until the image
                // has loaded into userImage.
                RequestBuilder<Drawable> requestOptions2 = ((Glide.with(screen.context).load(usetImgText).centerCrop()).placeholder(R.drawable.default_circle_backgraund));
                requestOptions2.into(screen.userImage);
            }
            else {
                // Needed here too because this branch skips the dismiss in the success branch.
                ProgressHelper.dismiss();
                String msg = jObj.getString("msg");
                Toast.makeText(screen.context,msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A missing status, data or msg lands here; the views keep their previous text and
            // only the loader is hidden.
            e.printStackTrace();
            ProgressHelper.dismiss();
        }
    }

    public ProfileResponseListener(ProfileFragment profileFragment) {
        screen = profileFragment;
    }
}
