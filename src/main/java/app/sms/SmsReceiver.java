package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.quiz.ui.VerifyOtpFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Handles only SMS_RETRIEVED_ACTION broadcasts. Any listener that is set must be a VerifyOtpFragment,
 * because every branch casts it to that type.
 */
public class SmsReceiver extends BroadcastReceiver {
    public SmsListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrive the data status
        if(SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())){
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode()){
                case CommonStatusCodes.SUCCESS:
                    String message=(String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    // The "7" in "Acme7" would otherwise be read as a code digit. For example,
                    // "Acme7: 4821" would give "7  4" instead of "4821".
                    if(message.contains("Acme7"))
                    {
                        message=message.replaceAll("Acme7","");
                    }
                    // Extract verification code from the message
                    String verificationCode = message.replaceAll("[^\\d]", " ");
                    // Each non-digit becomes a space, so trimming removes the text around the
                    // digits. For example, "Code 4821 ok" gives "4821".
                    verificationCode=verificationCode.trim();
                    // Keeps at most the first 4 characters. A message with no digits gives "".
                    verificationCode=verificationCode.substring(0,Math.min(4, verificationCode.length()));

                    if(listener!=null){
                        VerifyOtpFragment fragment = (VerifyOtpFragment) listener;
                        // An empty code skips validateOtp, but the receiver is still unregistered
                        // below.
                        if(!verificationCode.equals("")){
                            // Each box shows its digit of the code; a shorter code leaves the last
                            // boxes empty.
                            String digits = String.format("%-4s", verificationCode);
                            fragment.digitOne.setText(digits.substring(0, 1).trim());
                            fragment.digitTwo.setText(digits.substring(1, 2).trim());
                            fragment.digitThree.setText(digits.substring(2, 3).trim());
                            fragment.digitFour.setText(digits.substring(3, 4).trim());
                            fragment.validateOtp(verificationCode);
                        }
                        // The receiver is no longer needed once a message arrived
                        SmsReceiver receiver = fragment.smsReceiver;
                        // Setting the field to null stops a second unregisterReceiver call, which
                        // Android rejects for a receiver that is no longer registered.
                        if(receiver!=null){
                            fragment.context.unregisterReceiver(receiver);
                            fragment.smsReceiver = null;
                        }
                    }
                    break;
                // The other statuses only show a Toast, and only when a listener is set. Unknown
                // statuses are ignored.
                case CommonStatusCodes.TIMEOUT:
                    //Waiting for SMS timed out
                    // Time out occurred
                    if(listener!=null){
                        Toast.makeText(((VerifyOtpFragment) listener).context, "OTP Time out", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CommonStatusCodes.NETWORK_ERROR:
                    if(listener!=null){
                        Toast.makeText(((VerifyOtpFragment) listener).context, "NETWORK ERROR", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CommonStatusCodes.ERROR:
                    if(listener!=null){
                        Toast.makeText(((VerifyOtpFragment) listener).context, "SOME THING WENT WRONG", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CommonStatusCodes.API_NOT_CONNECTED:
                    if(listener!=null){
                        Toast.makeText(((VerifyOtpFragment) listener).context, "API NOT CONNECTED", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;


            }
        }
    }

    public interface SmsListener{
    }
}
