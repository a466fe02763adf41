package ui;

/**
 * Marks the owner of a view that CallbackRunnable hands a View to.
 */
public interface ViewHost {
}
