// Stand-in for the ads SDK's ad request parameters (the SDK is not rebuilt here).
package adcore;

public final class AdParams {
    public static final class Builder {
        public AdParams build() {
            return new AdParams();
        }
    }
}
