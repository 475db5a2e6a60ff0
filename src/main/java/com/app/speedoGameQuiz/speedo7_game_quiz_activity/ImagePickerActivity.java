/*
 * Gets an image from the camera or the gallery and passes it through the uCrop cropping screen. It
 * returns the cropped file's Uri to the caller under the "path" extra, or RESULT_CANCELED.
 * onCreate reads crop settings from intent extras and asks Dexter for permissions, passing the
 * outcome to a permission listener built with this activity. Results arrive in onActivityResult:
 * requests 0 and 1 lead to cropImage, which starts uCrop with request 69, and the result of 69
 * finishes this activity. The static cameraFileName links the camera request to its result and is
 * saved across recreation.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.activity.callbacks.ImagePickerGalleryPermissionListener;
import app.activity.callbacks.ImagePickerPermissionListener;

import com.app.speedo7.R;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class ImagePickerActivity extends AppCompatActivity {

    public static final String logTag =  ImagePickerActivity.class.getSimpleName();
    /**
     * The camera result rebuilds its Uri from this name, so it must be set before the camera
     * returns. The saved instance state keeps it for a process that is restarted meanwhile.
     */
    public static String cameraFileName;
    /**
     * Crop settings; each default below applies when the matching extra is absent.
     */
    public boolean aspectRatioLocked = false;
    public boolean maxSizeEnabled = false;
    public int aspectRatioX = 16; // default
    public int aspectRatioY = 9; // default
    public int maxWidth = 1000; // default
    public int maxHeight = 1000; // default
    public int compressionQuality = 80; // default

    public interface ImagePickerMarker {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_picker);

        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString( R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            return;
        }

        // Get values passed to intent
        this.aspectRatioX = intent.getIntExtra("aspect_ratio_x", this.aspectRatioX);
        // The key spells Y in capitals, so callers must use exactly "aspect_ratio_Y".
        this.aspectRatioY = intent.getIntExtra("aspect_ratio_Y", this.aspectRatioY);
        this.compressionQuality = intent.getIntExtra("compression_quality", this.compressionQuality);
        // Locking and the size limit default to off, so the ratio and size reach uCrop only when
        // the caller sets these extras.
        this.aspectRatioLocked = intent.getBooleanExtra("lock_aspect_ratio", false);
        this.maxSizeEnabled = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        this.maxWidth = intent.getIntExtra("max_width", this.maxWidth);
        this.maxHeight = intent.getIntExtra("max_height", this.maxHeight);
        // Recreated while the camera or gallery was open: its result still comes to
        // onActivityResult, so neither is opened again.
        if (savedInstanceState != null) {
            cameraFileName = savedInstanceState.getString("camera_file_name");
            return;
        }
        // Only option 0 takes the camera path; any other value, including the default -1 for a
        // missing extra, takes the gallery path.
        int option = intent.getIntExtra("image_picker_option", -1);
        if (option == 0) {
            // Take photo from camera
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new  ImagePickerPermissionListener(this))
                    .check();
        } else {
            // Pick photo from gallery
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new ImagePickerGalleryPermissionListener(this))
                    .check();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_file_name", cameraFileName);
    }

    /**
     * Builds a content Uri for a file named fileName in a "camera" folder under the external cache
     * dir, through FileProvider with authority packageName + ".provider". The folder is created if
     * absent, but the file itself is not.
     */
    public final Uri getCameraUri(final String fileName) {
        final File dir = new File(getExternalCacheDir(), "camera");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        final File file = new File(dir, fileName);

        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }

    /**
     * The output file is named after the source's display name inside the internal cache dir, so
     * two sources with the same name share one destination file.
     */
    public final void cropImage(Uri sourceUri) {
        File cacheDir = getCacheDir();

        // Create file name from source uri name
        Cursor cursor = getContentResolver().query(sourceUri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // An empty cursor or a missing name leaves the name empty, which is rejected below.
        boolean hasName = cursor.moveToFirst() && nameIndex >= 0 && !cursor.isNull(nameIndex);
        // getName keeps only the last path segment, e.g. "x/y.jpg" becomes "y.jpg", so the
        // destination stays a direct child of cacheDir.
        String srcFileName = hasName ? new File(cursor.getString(nameIndex)).getName() : "";
        cursor.close();

        if (srcFileName.isEmpty() || ".".equals(srcFileName) || "..".equals(srcFileName)) {
            setCancelledResult();
            return;
        }

        Uri destinationUri = Uri.fromFile(new File(cacheDir, srcFileName));

        Bundle options = new Bundle();
        options.putInt("com.yalantis.ucrop.CompressionQuality", this.compressionQuality);
        options.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.colorPrimary));
        options.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.colorPrimary));
        options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", ContextCompat.getColor(this, R.color.colorPrimary));
        if (this.aspectRatioLocked) {
            // The int ratio is stored as floats, e.g. 16 and 9 become 16.0 and 9.0.
            options.putFloat("com.yalantis.ucrop.AspectRatioX", this.aspectRatioX);
            options.putFloat("com.yalantis.ucrop.AspectRatioY", this.aspectRatioY);
        }
        if (this.maxSizeEnabled) {
            options.putInt("com.yalantis.ucrop.MaxSizeX", this.maxWidth);
            options.putInt("com.yalantis.ucrop.MaxSizeY", this.maxHeight);
        }

        Intent uCropIntent = new Intent();
        Bundle uCropExtras = new Bundle();
        uCropExtras.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        uCropExtras.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        uCropExtras.putAll(options);
        uCropIntent.setClass(ImagePickerActivity.this, UCropActivity.class);
        uCropIntent.putExtras(uCropExtras);
        // 69 is the crop request code
        ImagePickerActivity.this.startActivityForResult(uCropIntent, 69);
    }

    /**
     * Every back-out or failure path ends here with an empty result Intent.
     */
    public final void setCancelledResult() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 means gallery, 0 means camera, 69 means crop, and a crop that failed (result code 96)
        // goes to 96. Anything unmatched cancels.
        switch (requestCode == 69 && resultCode == 96 ? 96 : requestCode) {
            case 1: {
                // Picked from gallery
                if (resultCode == RESULT_OK) {
                    Uri sourceUri = data.getData();

                    cropImage(sourceUri);
                }
                else {
                    setCancelledResult();
                }
                break;
            }
            case 0: {
                // Taken with camera
                if (resultCode == RESULT_OK) {
                    // The camera file's Uri is rebuilt from cameraFileName instead of being read
                    // from data.
                    Uri sourceUri = getCameraUri(cameraFileName);

                    cropImage(sourceUri);
                }
                else {
                    setCancelledResult();
                }
                break;
            }
            case 69: {
                // Crop finished
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        setCancelledResult();
                        return;
                    }

                    // The cropped file's Uri is read back from the crop result and returned under
                    // "path".
                    final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Intent intent = new Intent();
                    intent.putExtra("path", resultUri);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {
                    setCancelledResult();
                }
                break;
            }
            case 96: {
                // Crop failed
                final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                Log.e(logTag, "Crop error: " + cropError);
                setCancelledResult();
                break;
            }
            default: {
                setCancelledResult();
                break;
            }
        }

    }
}
