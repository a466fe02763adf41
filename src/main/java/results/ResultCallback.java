/*
 * Immutable holder of one int status code, carried by StatusException.
 */
package results;

/**
 * A result status code handed to a caller; 4 means sign-in is required.
 */
public final class ResultCallback {
    public final int code;

    public ResultCallback(int code) {
        this.code = code;
    }
}
