package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AboutUsActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class AboutUsErrorListener implements a_2 {

    public AboutUsErrorListener(AboutUsActivity activity) {
    }

    @Override
    public void a(u error) {
        // Only an error-level log entry is written. The about text stays as it was.
        Log.e("AboutUsActivity", c.b.b.a.a_2.q("Error: ").append(error.getMessage()).toString());
    }
}
