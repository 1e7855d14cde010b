/*
 * Keeps one process-wide, replaceable ad ID provider, starting as DefaultAdIdProvider; volatile
 * makes a reassigned provider visible across threads.
 */
package adid;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class AdIdHolder {
    public static volatile AdIdProvider provider = new DefaultAdIdProvider();

    public static void warmUp() {
        // Intentionally empty.
    }

    public static void reportCode(final int code) {
        // Intentionally empty.
    }
}
