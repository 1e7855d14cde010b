// Stand-in for the ads SDK's native ad image (the SDK is not rebuilt here).
package ads;

public abstract class AdImage {
}
