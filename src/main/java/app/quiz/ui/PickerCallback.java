package app.quiz.ui;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ImagePickerActivity;

public class PickerCallback implements ImagePickerActivity.PickerListener {

    public final HostActivity fragment;

    public PickerCallback(HostActivity fragment) {
        this.fragment = fragment;
    }
}
