/*
 * Callback with one method that delivers a single String result.
 */
package callback;

public interface StringCallback {
    void onResult(String s);
}
