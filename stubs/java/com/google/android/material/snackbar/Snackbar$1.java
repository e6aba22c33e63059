/*
 * Stand-in for the Material library's action listener of a Snackbar: a click on the action runs
 * the caller's listener, then dismisses the bar.
 */
package com.google.android.material.snackbar;

import android.view.View;

public final class Snackbar$1 implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public Snackbar$1(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dispatchDismiss(BaseTransientBottomBar.DISMISS_EVENT_ACTION);
    }
}
