/*
 * Empty AdIdProvider implementation that serves as AdIdHolder's initial provider.
 */
package adid;

@SuppressWarnings("unused")
public final class DefaultAdIdProvider implements AdIdProvider { }
