/*
 * Positive-button handler that always dismisses the dialog first and then acts by kind. Kind 3
 * finishes every activity of the task's affinity, kind 2 records the rating and opens the store,
 * and any other kind only dismisses.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * A ConfirmDialog's positive action, picked by kind: 3 leaves the app; 2 stores "valide" so the
 * rate prompt is not shown again and opens this app's store page.
 */
public final class ConfirmAction implements ConfirmDialog.OnButtonClickListener {
    public final Activity activity;
    public final int kind;

    public ConfirmAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
        switch (kind) {
            case 3:
                activity.finishAffinity();
                break;
            case 2:
                // apply writes the flag in the background, but the in-memory value changes at
                // once, before the store page starts.
                activity.getSharedPreferences("MyPref", Activity.MODE_PRIVATE).edit().putBoolean("valide", true).apply();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
        }
    }
}
