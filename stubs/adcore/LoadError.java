// Stand-in for the ads SDK's load error (the SDK is not rebuilt here).
package adcore;

public class LoadError {
}
