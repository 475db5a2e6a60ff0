/*
 * Success callback for the resend-OTP request; it hides the progress dialog and restarts
 * VerifyOtpFragment's countdown.
 */
package app.quiz.ui;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Success callback for the OTP request; it always hides the progress dialog before reading the
 * body.
 */
public class OtpResendListener implements Response.Listener
{
    public final VerifyOtpFragment screen;
    @Override
    public void onResponse(Object response)
    {
        JSONObject jObj = (JSONObject) response;
        try {
            ProgressHelper.dismiss();
            if(!jObj.isNull("otp"))
            {
                jObj.getString("otp");
            }

            // Resets the countdown to 30 seconds and restarts it, even when no otp field came
            // back.
            screen.elapsedTicks = 0;
            screen.secondsLeft = 30;
            // startTimer replaces countDownTimer and hides resend again. Resend is visible only
            // after the previous countdown has finished, so normally one timer runs.
            screen.startTimer();

        } catch (JSONException e) {
            e.printStackTrace();
            // If parsing fails the timer is not restarted, so resend stays visible.
            ProgressHelper.dismiss();
        }
    }

    public OtpResendListener(VerifyOtpFragment verifyOtpFragment) {
        screen = verifyOtpFragment;
    }
}
