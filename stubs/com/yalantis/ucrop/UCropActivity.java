// Stand-in for uCrop (com.yalantis.ucrop): an image-cropping library that is not served here.
// A plain Activity with no screen: it copies the image at the "com.yalantis.ucrop.InputUri" extra to the
// "com.yalantis.ucrop.OutputUri" extra uncropped, and finishes with RESULT_OK and the output Uri under
// "com.yalantis.ucrop.OutputUri"; if it cannot, with RESULT_ERROR (96) and the Throwable under
// "com.yalantis.ucrop.Error". Must be declared in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be given");
            }
            try (InputStream in = getContentResolver().openInputStream(input);
                 OutputStream out = getContentResolver().openOutputStream(output)) {
                if (in == null || out == null) {
                    throw new FileNotFoundException("Cannot open " + input + " or " + output);
                }
                // Bytes are copied as they are: no crop, scaling or re-encoding, whatever options
                // the Intent carries; uCrop decodes, crops and compresses the image.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Only the output Uri is returned; uCrop's result also carries the crop aspect ratio,
            // the image width and height, and the offsets.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }
}
