/*
 * Opens the camera once Dexter reports every requested permission granted; if any is denied,
 * nothing happens. The photo target is a fresh timestamp-named file whose name is kept in the
 * static field ImagePickerActivity.cameraFileName, shared with the activity. The capture result
 * comes back with request code 0.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.provider.MediaStore;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ImagePickerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class ImagePickerPermissionListener implements MultiplePermissionsListener {

    public final ImagePickerActivity activity;

    public ImagePickerPermissionListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Example: a current time of 1234567890123 ms names the file "1234567890123.jpg".
            ImagePickerActivity.cameraFileName = System.currentTimeMillis() + ".jpg";
            Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getCameraUri(ImagePickerActivity.cameraFileName));
            // If no app handles ACTION_IMAGE_CAPTURE, the capture is skipped without any message.
            if (cIntent.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivityForResult(cIntent, 0);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues the request without showing a rationale, so the system permission prompt
        // appears directly.
        token.continuePermissionRequest();
    }

}
