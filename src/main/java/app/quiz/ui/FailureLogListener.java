package app.quiz.ui;

import android.util.Log;

/**
 * Logs failures under the tag onFailure; the exception itself is not logged.
 */
public class FailureLogListener implements c.f.b.c.j.e_2
{
	
	public FailureLogListener(OtpFragment2 otpFragment2) {
	}

	@Override
	public void b(Exception e) {
		String data="onFailure";
	    Log.e(data, "onFailure");
		
	}
}
