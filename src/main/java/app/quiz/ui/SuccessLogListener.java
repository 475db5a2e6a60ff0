package app.quiz.ui;

import android.util.Log;

/**
 * Logs success at error level under the tag onSuccess; the Void result carries nothing.
 */
public class SuccessLogListener implements c.f.b.c.j.f_2<Void>
{
	public SuccessLogListener(OtpFragment2 otpFragment2) {
	}
	
	@Override
	public void a(Void result) {
		String data="onSuccess";
	    Log.e(data, "onSuccess");
		
	}
}
