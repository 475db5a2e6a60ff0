package app.quiz.ui;

import app.util.ProgressHelper;

public class EditProfileErrorListener implements c.b.c.q.a_2 {

   public EditProfileErrorListener(EditProfileFragment ownerFragment) {
    }
    @Override
    public void a(c.b.c.u error) {
        ProgressHelper.dismiss();
    }
}
