/*
 * Immutable wrapper that lets one ConfirmDialog be passed to a task as its target.
 */
package app.ui.dialogs;

/**
 * Carries a ConfirmDialog to the UiTaskRunnable that shows or dismisses it.
 */
public final class DialogHolder {
    public final ConfirmDialog dialog;

    public DialogHolder(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
