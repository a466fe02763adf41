/*
 * Checked exception whose message is "Status code " followed by the code, for example "Status code
 * 4" for code 4.
 */
package appset;

import results.ResultCallback;

/**
 * A failed app set ID request, carrying its status code.
 */
public final class StatusException extends Exception {
    public final ResultCallback status;

    public StatusException(ResultCallback status) {
        super("Status code " + status.code);
        this.status = status;
    }
}
