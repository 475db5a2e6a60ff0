/*
 * Handles the positive button of CameraFragment's rationale dialog by asking that fragment to
 * request the stored, still-missing permissions, so the result arrives in its
 * onRequestPermissionsResult.
 */
package app.ui.fragment;

import android.content.DialogInterface;

public class PermissionDialogListener
        implements DialogInterface.OnClickListener {
    public final CameraFragment fragment;
    public final String[] permissions;

    public PermissionDialogListener(CameraFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        // Request code 100 must match the check in CameraFragment.onRequestPermissionsResult.
        fragment.requestPermissions(permissions, 100);
    }
}
