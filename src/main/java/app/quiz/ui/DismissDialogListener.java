/*
 * Shared, stateless dialog button handler that only cancels the clicked dialog; callers can reuse
 * INSTANCE instead of creating new objects.
 */
package app.quiz.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int i) {
      dialog.cancel();
   }
}
