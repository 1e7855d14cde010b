// Stand-in for the ads SDK's show error (the SDK is not rebuilt here).
package adcore;

public class ShowError {
}
