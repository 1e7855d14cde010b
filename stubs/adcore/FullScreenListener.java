// Stand-in for the ads SDK's full-screen ad listener (the SDK is not rebuilt here).
package adcore;

public interface FullScreenListener {
    void onDismissed();

    void onShowFailed(ShowError adError);
}
