/*
 * Two-button dialog whose setters only store text in fields; onCreate copies that text into the
 * dialog_confirm layout the first time the window is shown, so all texts must be set before then.
 * The button taps call onPositiveClick and onNegativeClick, which must also be set by then, or a
 * tap throws NullPointerException. The posted task receives the dialog inside a DialogHolder, and
 * showNow puts the window on screen without going back through this class's own show().
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.NorvoRio.iPhone12ProRingtones.R;

import app.ui.actions.UiTaskRunnable;

/**
 * A title, a message and two buttons. show() only marks the dialog to be shown and posts the
 * decision to the main looper, so a dismiss() before that runs wins.
 */
public class ConfirmDialog extends Dialog {

    /**
     * What a button does, given the dialog it belongs to.
     */
    public interface OnButtonClickListener {
        void onClick(ConfirmDialog dialog);
    }

    public final int type;
    public String positiveText;
    public TextView positiveButton;
    public OnButtonClickListener onPositiveClick;
    public OnButtonClickListener onNegativeClick;
    /**
     * Set by show() and cleared by dismiss(), so a task that runs later can tell whether a show is
     * still wanted.
     */
    public boolean shouldShow;
    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeText;

    public ConfirmDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) findViewById(R.id.dialogMessage)).setText(message);
        TextView negativeButton = findViewById(R.id.dialogNegative);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(v -> onNegativeClick.onClick(this));
        positiveButton = findViewById(R.id.dialogPositive);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(v -> onPositiveClick.onClick(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
    }

    @Override
    public void show() {
        shouldShow = true;
        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(new DialogHolder(this), 2));
    }

    @Override
    public void dismiss() {
        // The flag is cleared before the super call, so a show still waiting on the looper sees
        // the dismiss.
        shouldShow = false;
        super.dismiss();
    }

    public static void showNow(ConfirmDialog dialog) {
        dialog.showWindow();
    }

    private void showWindow() {
        // super.show() reaches Dialog.show directly and skips this class's posting override.
        super.show();
    }
}
