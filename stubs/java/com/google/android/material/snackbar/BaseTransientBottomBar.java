/*
 * Stand-in for the Material library's BaseTransientBottomBar. The real library cannot run here
 * (its code needs its full generated R, which the project's R$styleable replaces), and
 * SnackbarUtils reaches members that it keeps private. Only the callback type is used.
 */
package com.google.android.material.snackbar;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int DISMISS_EVENT_ACTION = 1;
    public static final int DISMISS_EVENT_TIMEOUT = 2;

    /** Hears when a bar is shown and when it is dismissed, with the event that dismissed it. */
    public abstract static class BaseCallback<B> {
        public void onShown(B transientBottomBar) {
        }

        public void onDismissed(B transientBottomBar, int event) {
        }
    }
}
