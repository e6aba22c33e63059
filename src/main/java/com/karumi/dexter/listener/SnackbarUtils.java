/*
 * Builds a Material snackbar by hand from a view, message, duration, optional action and optional
 * callback, then hands it to the shared SnackbarManager. It walks up the view tree for a parent,
 * inflates a content layout picked from the theme's snackbar style attributes, fills in message
 * and action, and registers the callback. It then queues or updates the snackbar's record. Fields
 * of Snackbar and SnackbarManager are written directly, and all manager state is read and written
 * inside synchronized on manager.lock.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.Snackbar$1;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {
    public SnackbarUtils() {
    }

    public static void show(View view, String text, int duration, String actionText, final View.OnClickListener clickListener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        ViewGroup parent = findSuitableParent(view);
        // Thrown when neither the view nor any ancestor is a CoordinatorLayout or FrameLayout,
        // including when view is null.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
        // Index 0 is the layout and index 1 the max width; -1 means the theme does not set that
        // attribute.
        int snackbarLayoutResId = a.getResourceId(0, -1);
        int maxWidthResId = a.getResourceId(1, -1);
        a.recycle();
        // Both must be set to pick the mtrl layout; if the theme sets only the layout, the design
        // layout is used.
        boolean isLayoutResIdOverridden = snackbarLayoutResId != -1 && maxWidthResId != -1;
        int layoutRes = isLayoutResIdOverridden ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;
        SnackbarContentLayout content = (SnackbarContentLayout)inflater.inflate(layoutRes, parent, false);
        // The inflated content is passed twice, as the content view and as its view callback.
        Snackbar snackbar = new Snackbar(context, parent, content, content);
        ((SnackbarContentLayout)snackbar.view.getChildAt(0)).getMessageView().setText(text);
        snackbar.duration = duration;
        // With a null text or listener the action view keeps its inflated state; empty text hides
        // it and clears any listener.
        if (actionText != null && clickListener != null) {
            TextView actionView = ((SnackbarContentLayout)snackbar.view.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new Snackbar$1(snackbar, clickListener));
            }
        }

        if (callback != null) {
            // The callback list is created only when the first callback is added.
            if (snackbar.callbacks == null) {
                snackbar.callbacks = new ArrayList<>();
            }

            snackbar.callbacks.add(callback);
        }

        // Queue the snackbar with the manager: update it if already shown or queued, otherwise make it next in line
        SnackbarManager manager = SnackbarManager.getInstance();
        int snackbarDuration = snackbar.getDuration();
        SnackbarManager.Callback managerCallback = snackbar.managerCallback;
        synchronized (manager.lock) {
            // When this snackbar is already current, its pending timeout messages are removed
            // before rescheduling, so the old timeout cannot fire with the old duration.
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                current.duration = snackbarDuration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                // The next record is reused if it belongs to this snackbar, otherwise replaced, so
                // at most one record waits.
                if (manager.isNextSnackbarLocked(managerCallback)) {
                    manager.nextSnackbar.duration = snackbarDuration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
                }
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                // The next snackbar is shown here only when nothing is current or cancelling the
                // current one returns false; otherwise it stays in nextSnackbar.
                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }

    /**
     * Returns the first CoordinatorLayout found going up, or the FrameLayout with id
     * android.R.id.content; failing both, the last FrameLayout seen, which is the outermost one.
     * For example, FrameLayout A inside a LinearLayout inside FrameLayout B (not content) gives B.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;

        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup)view;
            }

            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup)view;
                }

                fallback = (ViewGroup)view;
            }

            if (view != null) {
                ViewParent parent = view.getParent();
                // A parent that is not a View, as at the root of the hierarchy, ends the walk.
                view = parent instanceof View ? (View)parent : null;
            }
        } while(view != null);

        return fallback;
    }
}
