/*
 * Keeps stickers in a list in draw order, each placed by its own matrix. The sticker drawn last
 * sits on top and is hit first. A touch that goes down on a corner icon or a sticker is
 * intercepted from the children. A DOWN snapshots the selected sticker's matrix and its distance
 * from the centre, and each later drag or zoom rebuilds the matrix from that snapshot, so changes
 * do not pile up from one event to the next. Every event of a gesture that started on an icon is
 * passed to that icon's event.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.CustomStickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerIcon;
import unnamed.StickerSource;
import unnamed.StickerViewListener;

/**
 * Holds the background and frames as children and draws its stickers over them. The selected
 * sticker gets a border and its corner icons; a touch on an icon goes to that icon's event, a
 * touch on a sticker selects and drags it. Locked, it draws no border or icons and takes no
 * touches.
 */
public class StickerView extends FrameLayout {
    /**
     * Later entries are drawn over earlier ones and searched first by findSticker.
     */
    private final List<StickerSource> stickers = new ArrayList<>();
    /**
     * Each icon's position picks a corner from getCorners' array. setIcons can replace the whole
     * list.
     */
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    /**
     * The selected sticker's matrix as it was at ACTION_DOWN. Moves and zooms start again from it
     * on every event.
     */
    private final Matrix downMatrix = new Matrix();
    private StickerSource currentSticker;
    /**
     * The icon hit by the current gesture's DOWN. It is cleared on UP.
     */
    private StickerIcon currentIcon;
    private StickerViewListener stickerViewListener;
    private boolean locked;
    private boolean constrained;
    /**
     * The DOWN point, and its distance from the sticker's centre, which zoomCurrentSticker divides
     * by.
     */
    private float downX, downY, downDistance;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.rgb(30, 136, 229));
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setStickerViewListener(StickerViewListener stickerViewListener) {
        this.stickerViewListener = stickerViewListener;
    }

    /** Adds the sticker in the middle of the view and selects it. */
    public void addSticker(StickerSource sticker) {
        // Replaces any earlier matrix with a pure translation. Example: view 1080 wide and sticker
        // 200 wide gives x = 440. Before layout getWidth() is 0, so the sticker lands at minus
        // half its size.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        // The new sticker becomes selected, so its border and icons show at once.
        currentSticker = sticker;
        if (stickerViewListener != null) {
            stickerViewListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        stickers.remove(currentSticker);
        if (stickerViewListener != null) {
            stickerViewListener.onStickerDeleted(currentSticker);
        }
        // Clearing the selection hides the border and icons on the next draw.
        currentSticker = null;
        invalidate();
    }

    /** Mirrors the selected sticker left-right about its own centre. */
    public void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        // preScale applies the mirror in the sticker's own coordinates, before its current
        // transform. It therefore flips about the local centre (width/2, height/2) wherever the
        // sticker is moved, scaled or rotated.
        currentSticker.matrix.preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        invalidate();
    }

    /** Scales the selected sticker about its centre by how far the finger now is from it. */
    public void zoomCurrentSticker(MotionEvent event) {
        // Zero means there was no DOWN yet or the DOWN was exactly on the centre. Dividing by it
        // would give infinity.
        if (currentSticker == null || downDistance == 0) {
            return;
        }
        float[] center = currentSticker.getCenter();
        // Example: DOWN 100 px from the centre and the finger now 150 px away gives 1.5. Resetting
        // to the snapshot first makes this scale relative to the gesture's start.
        float factor = distance(center, event.getX(), event.getY()) / downDistance;
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(factor, factor, center[0], center[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children such as the background and frames draw first, so the stickers appear over them.
        super.dispatchDraw(canvas);
        for (StickerSource sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        // Four x,y pairs. The outline joins corners 0, 1, 3, 2 and back to 0, so 0 and 3 are
        // opposite corners.
        float[] c = currentSticker.getCorners();
        // drawLines reads 4 floats per segment, so 16 floats make four edges.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (StickerIcon icon : icons) {
            // Offsets by half the icon's size so the icon is centred on its corner.
            canvas.drawBitmap(icon.bitmap, c[icon.position * 2] - icon.bitmap.getWidth() / 2f,
                    c[icon.position * 2 + 1] - icon.bitmap.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes only a DOWN that hits an icon or a sticker, so taps elsewhere still reach the
        // children. Once intercepted, the rest of the gesture comes to onTouchEvent.
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false leaves locked touches to the parent.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Icons are tested first, and the selection changes only when no icon is hit, so
                // the icon's event acts on the sticker that is still selected.
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    currentSticker = findSticker(x, y);
                }
                invalidate();
                if (currentSticker == null) {
                    // A DOWN on empty space clears the selection and declines the gesture, so no
                    // MOVE or UP of it arrives here.
                    return false;
                }
                downX = x;
                downY = y;
                downMatrix.set(currentSticker.matrix);
                // Kept for zoomCurrentSticker.
                downDistance = distance(currentSticker.getCenter(), x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon == null && currentSticker != null) {
                    currentSticker.matrix.set(downMatrix);
                    // Snapshot plus the total finger offset. A DOWN at (100,100) and a MOVE at
                    // (130,90) translate the sticker by (30,-10) from its DOWN position.
                    currentSticker.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        // Applied after the drag, so the clamp corrects the final position.
                        keepCenterInside(currentSticker);
                    }
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Runs after the view's own handling, for DOWN, MOVE and UP alike.
        if (currentIcon != null && currentIcon.iconEvent != null) {
            currentIcon.iconEvent.onTouch(this, event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Cleared only after the icon's event has seen the UP.
            currentIcon = null;
        }
        return true;
    }

    private StickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getCorners();
        for (StickerIcon icon : icons) {
            float[] corner = {c[icon.position * 2], c[icon.position * 2 + 1]};
            // The hit area is a circle around the corner whose radius is half the icon's width.
            if (distance(corner, x, y) <= icon.bitmap.getWidth() / 2f) {
                return icon;
            }
        }
        return null;
    }

    /** The top-most sticker under the point. */
    private StickerSource findSticker(float x, float y) {
        // Walks from the end of the list so the top-most sticker wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void keepCenterInside(StickerSource sticker) {
        float[] center = sticker.getCenter();
        // Clamps the centre into 0..width. A centre at x = -25 gives dx = 25, which moves it to 0.
        float dx = Math.min(Math.max(center[0], 0), getWidth()) - center[0];
        float dy = Math.min(Math.max(center[1], 0), getHeight()) - center[1];
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(float[] point, float x, float y) {
        return (float) Math.hypot(x - point[0], y - point[1]);
    }
}
