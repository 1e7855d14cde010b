/*
 * Turns the app bar's vertical offset into three states and calls onStateChanged only when the
 * state changes, not on every scroll step. state starts at IDLE, so a first offset of 0 still
 * reports EXPANDED.
 */
package feedbackui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports the app bar's state, expanded (0), collapsed (1) or in between (2), each time it changes.
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    public static final int EXPANDED = 0, COLLAPSED = 1, IDLE = 2;
    public int state = IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int newState;
        if (verticalOffset == 0) {
            newState = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = COLLAPSED;
        } else {
            newState = IDLE;
        }
        if (newState != state) {
            state = newState;
            onStateChanged(appBarLayout, newState);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);
}
