package callback;

/**
 * Callback carrying one boolean result.
 */
public interface Callback1 {
    void onResult(boolean b);
}
