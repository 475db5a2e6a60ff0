package app.quiz.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialog button that opens this app's system details page, where permissions can be changed.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
   public final EditProfileFragment screen;

   public OpenSettingsListener(EditProfileFragment activity) {
      screen = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", screen.context.getPackageName(), null);
      intent.setData(uri);
      // The result comes back with request code 101 when the user returns from settings.
      screen.startActivityForResult(intent, 101);
   }
}
