/*
 * Closes the dialog on any button click, whichever button it was.
 */
package app.ringtone;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
