package callback;

/**
 * Callback carrying one string result.
 */
public interface Callback2 {
    void onResult(String s);
}
