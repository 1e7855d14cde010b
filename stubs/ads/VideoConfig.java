// Stand-in for the ads SDK's video options (the SDK is not rebuilt here).
package ads;

public final class VideoConfig {
}
