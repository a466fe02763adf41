package androidx.activity.result;

/**
 * Null check made before a value is used.
 */
public final class a_2 {
    public static void v(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
