/*
 * Feeds every touch to a scale detector before normal dispatch. Once a second finger is down the
 * group intercepts, so the children stop receiving the gesture. The pinch then sets one shared
 * scale, clamped between 1 and 3, on all children and pans them by how far the pinch focus moves.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two fingers pinch-zoom and pan the content; one finger goes on to the children.
 */
public class ZoomableViewGroup extends FrameLayout {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;
    private float lastFocusX, lastFocusY;

    public ZoomableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees even the events that children consume, so a pinch is recognised while
        // the first finger is still going to a child.
        scaleDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting when a second pointer arrives takes the gesture away from the child, which
        // receives a cancel.
        return event.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming keeps the rest of the multi-touch gesture coming to this group.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example: 2.5 × 1.5 = 3.75, clamped to 3.
            scale = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
            for (int i = 0; i < getChildCount(); i++) {
                View content = getChildAt(i);
                content.setScaleX(scale);
                content.setScaleY(scale);
                // Pans by the focus movement since the last callback. Scaling itself happens about
                // each child's pivot.
                content.setTranslationX(content.getTranslationX() + detector.getFocusX() - lastFocusX);
                content.setTranslationY(content.getTranslationY() + detector.getFocusY() - lastFocusY);
            }
            // Stored so the next callback's pan is relative to this one.
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            return true;
        }
    }
}
