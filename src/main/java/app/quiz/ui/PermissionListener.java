package app.quiz.ui;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

import app.quiz.dialog.PickerOptionsListener;

import com.app.speedo7.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener {
    public final HostActivity fragment;

    public PermissionListener(HostActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            HostActivity host = this.fragment;
            Context context = host.context;
            PickerCallback callback = new PickerCallback(host);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.lbl_set_profile_photo));
            builder.setItems(new String[]{context.getString(R.string.lbl_take_camera_picture),
                    context.getString(R.string.lbl_choose_from_gallery)}, new PickerOptionsListener(callback));
            builder.create().show();
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
            HostActivity host = this.fragment;
            b.b.c.i_2.a_2 dialogBuilder = new b.b.c.i_2.a_2(host.context);
            String title = host.F(R.string.dialog_permission_title);
            dialogBuilder.a.d = title;
            String message = host.F(R.string.dialog_permission_message);
            dialogBuilder.a.f = message;
            String settingsLabel = host.F(R.string.go_to_settings);
            OpenSettingsListener settingsListener = new OpenSettingsListener(host);
            AlertController.b_2 positiveParams = dialogBuilder.a;
            positiveParams.g = settingsLabel;
            positiveParams.h = settingsListener;
            String cancelLabel = host.F(android.R.string.cancel);
            DismissDialogListener dismissListener = DismissDialogListener.INSTANCE;
            AlertController.b_2 negativeParams = dialogBuilder.a;
            negativeParams.i = cancelLabel;
            negativeParams.j = dismissListener;
            dialogBuilder.b();
        }
    }
}
