/*
 * Dismisses whichever ConfirmDialog it is called with, so one instance can serve several dialogs.
 */
package app.ui.dialogs;

/**
 * A ConfirmDialog's negative action: closes the dialog.
 */
public final class CancelAction implements ConfirmDialog.OnButtonClickListener {
    public final int kind;

    public CancelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
