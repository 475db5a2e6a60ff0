/*
 * Dexter callback that ImagePickerActivity uses before it opens the system gallery; the chosen
 * image's URI comes back through that activity's onActivityResult.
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

/**
 * Gallery twin of ImagePickerPermissionListener: starts the gallery pick only after Dexter reports
 * every requested permission granted. The picked image comes back on request code 1. If any
 * permission is denied, nothing happens.
 */
public class ImagePickerGalleryPermissionListener implements MultiplePermissionsListener {

    /**
     * The activity that launches the gallery, so the pick result returns to it.
     */
    public final ImagePickerActivity activity;

    public ImagePickerGalleryPermissionListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // ACTION_PICK on the external images content URI asks a gallery app to return one
            // image from shared storage.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The activity must handle request code 1 to read the picked image; a cancelled pick
            // also arrives there, with a cancelled result code.
            activity.startActivityForResult(pickPhoto, 1);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continuing lets the permission dialog appear without showing a rationale first.
        token.continuePermissionRequest();
    }

}
