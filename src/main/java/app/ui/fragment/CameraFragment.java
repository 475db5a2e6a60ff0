/*
 * Shows a live camera preview on a SurfaceView once the camera and storage-write permissions are
 * granted. On API 23 and above, onCreateView collects the missing permissions and either shows a
 * rationale dialog, whose PermissionDialogListener makes the request, or requests them at once
 * with code 100; onRequestPermissionsResult then finishes the setup. Setup means registering this
 * fragment as the SurfaceHolder callback. After that, surfaceCreated opens and starts the camera,
 * surfaceChanged and onPictureTaken restart the preview through refreshPreview, and
 * surfaceDestroyed releases it. The camera and surfaceHolder fields are shared across these
 * callbacks.
 */
package app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.speedo7.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends Fragment implements SurfaceHolder.Callback, Camera.PictureCallback{


    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public View rootView;
    public Context context;
    public Camera camera;

    /**
     * Each entry is checked in onCreateView, and only the ones not yet granted are requested.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.photo_fragment,container,false);
        context = getContext();
        TextView textView = getActivity().findViewById(R.id.title_text);

        surfaceView = rootView.findViewById(R.id.cam_suface_view);
        if (surfaceView != null){
            // Stays true below API 23, where permissions are granted at install time, so the
            // preview is set up at once.
            boolean canPreview = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> notGranted = new ArrayList<>();
                for (String permission : requiredPermissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                        notGranted.add(permission);
                }
                if (notGranted.size() > 0) {
                    canPreview = false;
                    boolean shouldRequest = false;
                    for (String permission : notGranted) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            shouldRequest = false;
                            continue;
                        }

                        // Each pass overwrites the flag, so it ends up holding the rationale
                        // answer for the last missing permission in the list.
                        shouldRequest =
                                ((Activity) context).
                                        shouldShowRequestPermissionRationale(permission);
                    }

                    String[] arrayToRequest =
                            notGranted.toArray(new String[notGranted.size()]);

                    if (shouldRequest) {
                        // rationale has to be shown, show now and ask for permission later

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(true);
                        builder.setTitle(R.string.permission_required);
                        builder.setMessage(R.string.permission_message);
                        PermissionDialogListener listener = new PermissionDialogListener(this, arrayToRequest);
                        builder.setPositiveButton(android.R.string.yes, listener);
                        builder.create().show();
                    } else {
                        // dont ask with rationale

                        requestPermissions(
                                arrayToRequest,
                                100);
                    }
                }
            }
            // When a request is pending this is false, and the callback is registered later from
            // onRequestPermissionsResult instead.
            if (canPreview){
                surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
            }

        }

        return rootView;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100){
            boolean allGranted = true;
            // A single denial shows the warning toast and skips setup. An empty grantResults array
            // leaves allGranted true, and setup goes ahead.
            for (int result : grantResults){
                if (result == PackageManager.PERMISSION_DENIED){
                    Toast.makeText(getContext(),
                            R.string.permission_warning, Toast.LENGTH_LONG).show();

                    allGranted = false;
                    break;
                }
            }
            if (allGranted){
                surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        // Rotates the preview image by 180 degrees on screen.
        camera.setDisplayOrientation(180);

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refreshPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check makes a second destroy, or one before surfaceCreated, a no-op. Clearing
        // the field keeps refreshPreview from touching a released camera.
        if (camera != null){
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        refreshPreview();
    }


    public void refreshPreview(){

        // Returns early when the holder has no surface yet, so the camera is not pointed at a
        // missing display.
        if (surfaceHolder.getSurface() == null){
            return;
        }

        if (camera != null){
            // The preview is stopped before the display is set again and then restarted. An
            // IOException from setPreviewDisplay is only printed, and startPreview still runs.
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e){
                e.printStackTrace();
            }

            camera.startPreview();
        }
    }

}
