/*
 * Reacts to the outcome of a multi-permission request in the profile editor. When every permission
 * is granted it shows a chooser between camera and gallery, wired through PickerOptionsListener to
 * a PickerCallback bound to the fragment. When any permission is permanently denied it shows a
 * dialog instead, whose positive button goes to settings through OpenSettingsListener and whose
 * negative button dismisses.
 */
package app.quiz.ui;

import android.app.AlertDialog;
import android.content.Context;

import app.quiz.dialog.PickerOptionsListener;

import com.app.speedo7.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener {
    public final EditProfileFragment fragment;

    public PermissionListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing right away lets the system prompt appear again without any explanatory UI
        // first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The two checks are independent rather than else-if, so if permissions were only denied
        // temporarily, neither dialog appears.
        if (report.areAllPermissionsGranted()) {
            EditProfileFragment host = this.fragment;
            Context context = host.context;
            PickerCallback callback = new PickerCallback(host);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.lbl_set_profile_photo));
            builder.setItems(new String[]{context.getString(R.string.lbl_take_camera_picture),
                    context.getString(R.string.lbl_choose_from_gallery)}, new PickerOptionsListener(callback));
            builder.create().show();
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
            EditProfileFragment host = this.fragment;
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(host.context);
            String title = host.getString(R.string.dialog_permission_title);
            dialogBuilder.setTitle(title);
            String message = host.getString(R.string.dialog_permission_message);
            dialogBuilder.setMessage(message);
            String settingsLabel = host.getString(R.string.go_to_settings);
            OpenSettingsListener settingsListener = new OpenSettingsListener(host);
            dialogBuilder.setPositiveButton(settingsLabel, settingsListener);
            String cancelLabel = host.getString(android.R.string.cancel);
            // Cancel uses the shared DismissDialogListener instance instead of creating a listener
            // per dialog.
            DismissDialogListener dismissListener = DismissDialogListener.INSTANCE;
            dialogBuilder.setNegativeButton(cancelLabel, dismissListener);
            dialogBuilder.show();
        }
    }
}
