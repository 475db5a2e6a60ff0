/*
 * Dialog click listener that opens ImagePickerActivity with the chosen photo source, launched from
 * the fragment held by its PickerCallback.
 */
package app.quiz.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import app.quiz.ui.PickerCallback;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ImagePickerActivity;

/**
 * The photo chooser's item listener: item 0 takes a camera picture, item 1 chooses from the
 * gallery. Either way ImagePickerActivity opens with that option, and its cropped image comes back
 * to the fragment on request code 100.
 */
public class PickerOptionsListener implements DialogInterface.OnClickListener {

    /**
     * Supplies the fragment, which is both the launch point and, through its context, the source
     * of the intent.
     */
    public final PickerCallback callback;

    public PickerOptionsListener(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 = camera, 1 = gallery, the values ImagePickerActivity reads from "image_picker_option".
        Intent intent = new Intent(callback.fragment.context, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", which);
        // Started from the fragment rather than its activity, so the fragment's own
        // onActivityResult receives request code 100.
        callback.fragment.startActivityForResult(intent, 100);
    }
}
