package callback;

/**
 * Callback carrying one boolean result.
 */
public interface BooleanCallback {
    /**
     * NavigationHelper passes true only after a shown ad is dismissed.
     */
    void onResult(boolean b);
}
