package androidx.constraintlayout.core.state;

import app.ui.dialogs.ConfirmDialog;

/**
 * A ConfirmDialog's negative action: closes the dialog.
 */
public final class b_2 implements ConfirmDialog.OnButtonClickListener {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
