/*
 * Immutable holder; the client is typed as Object, so a user must cast it before calling it.
 */
package appset;

/**
 * Holds the AppSetIdClient that a failed app set ID request is retried with.
 */
public final class AppSetClientHolder {
    public final Object appSetIdClient;

    public AppSetClientHolder(Object appSetIdClient) {
        this.appSetIdClient = appSetIdClient;
    }
}
