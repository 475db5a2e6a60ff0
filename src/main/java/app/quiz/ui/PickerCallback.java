/*
 * Image picker marker implementation that only carries the EditProfileFragment it belongs to and
 * adds no methods of its own.
 */
package app.quiz.ui;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ImagePickerActivity;

public class PickerCallback implements ImagePickerActivity.ImagePickerMarker {

    public final EditProfileFragment fragment;

    public PickerCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
