/*
 * Play services task success callback that writes one fixed error-level log line, with tag and
 * message both onSuccess, and keeps no state.
 */
package app.quiz.ui;

import android.util.Log;
import com.google.android.gms.tasks.OnSuccessListener;

public class SuccessLogListener implements OnSuccessListener<Void>
{
	public SuccessLogListener(VerifyOtpFragment verifyOtpFragment) {
	}
	
	@Override
	public void onSuccess(Void result) {
		String data="onSuccess";
	    Log.e(data, "onSuccess");
		
	}
}
