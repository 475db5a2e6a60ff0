/*
 * Play services task failure callback that writes one fixed error-level log line, with tag and
 * message both onFailure, and keeps no state.
 */
package app.quiz.ui;

import android.util.Log;
import com.google.android.gms.tasks.OnFailureListener;

public class FailureLogListener implements OnFailureListener
{
	
	public FailureLogListener(VerifyOtpFragment verifyOtpFragment) {
	}

	@Override
	public void onFailure(Exception e) {
		String data="onFailure";
	    Log.e(data, "onFailure");
		
	}
}
