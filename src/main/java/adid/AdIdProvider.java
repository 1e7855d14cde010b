package adid;

/**
 * Source of the advertising id held by AdIdHolder.
 */
public interface AdIdProvider { }
