/*
 * Stand-in for the Material library's Snackbar. The real library cannot run here (its code needs
 * its full generated R, which the project's R$styleable replaces), and SnackbarUtils sets
 * fields that it keeps private. Showing adds the bar at the bottom of its parent; dismissing
 * removes it. SnackbarManager decides when either happens.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.karumi.dexter.R;

import java.util.List;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {
    /** Theme attributes that pick the snackbar's layout: when both resolve, the mtrl one. */
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public final FrameLayout view;
    public int duration;
    public boolean hasAction;
    public List<BaseCallback<Snackbar>> callbacks;
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            showView();
        }

        @Override
        public void dismiss(int event) {
            hideView(event);
        }
    };

    private final ViewGroup parent;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.addView(content);
    }

    public int getDuration() {
        return duration;
    }

    void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }

    private void showView() {
        parent.addView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        } else if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        }
        view.setLayoutParams(params);
        if (callbacks != null) {
            for (BaseCallback<Snackbar> callback : callbacks) {
                callback.onShown(this);
            }
        }
        SnackbarManager.getInstance().onShown(managerCallback);
    }

    private void hideView(int event) {
        parent.removeView(view);
        if (callbacks != null) {
            for (BaseCallback<Snackbar> callback : callbacks) {
                callback.onDismissed(this, event);
            }
        }
        SnackbarManager.getInstance().onDismissed(managerCallback);
    }
}
