/*
 * Makes a mutable copy of the shared picture and wipes its pixels to transparency with a round
 * brush. Each touch is mapped from view coordinates back into bitmap coordinates through the
 * inverse of the image view's matrix, and each event draws a segment from the previous point, so a
 * fast swipe leaves no gaps. The view shows the same bitmap the canvas draws on. Only the copy is
 * edited, and the Done button hands it back as lossless PNG bytes.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import java.io.ByteArrayOutputStream;

import unnamed.AssetRepository;
import unnamed.BaseActivity;

/**
 * Clears the picture's pixels where a finger draws over it, and hands the result back as PNG
 * bytes under "bytebmp" with result code 2.
 */
public class Eraser_Activity extends BaseActivity {
    /**
     * Passed to setResult as the result code, so it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0), and the caller must test for 2.
     */
    private static final int RESULT_GET_BACK2_DATA = 2;
    private static final float BRUSH_SIZE_DP = 30;
    private Bitmap erasedBitmap;
    private Canvas eraseCanvas;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageView imageView;
    /**
     * Last bitmap point of the current stroke, or null before the first touch.
     */
    private float[] lastPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        // Canvas needs a mutable bitmap, and ARGB_8888 keeps an alpha channel, so cleared pixels
        // become transparent rather than a colour.
        erasedBitmap = AssetRepository.sharedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(erasedBitmap);
        // CLEAR sets the covered pixels to transparent, so the paint's colour has no effect.
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        brush.setStyle(Paint.Style.STROKE);
        // Round caps round off the end of each short segment, so consecutive segments join without
        // notches.
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeWidth(BRUSH_SIZE_DP * getResources().getDisplayMetrics().density);
        imageView = (ImageView) findViewById(R.id.eraser_image);
        // The view displays the very bitmap that eraseCanvas draws into, so invalidating the view
        // is enough to show each erase.
        imageView.setImageBitmap(erasedBitmap);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                erase(event);
                // Consuming the DOWN is what makes the view keep getting the MOVE and UP events of
                // the gesture.
                return true;
            }
        });
        findViewById(R.id.eraser_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG keeps the transparency the eraser made, and the quality argument of 100 does
                // not affect this lossless format.
                erasedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                setResult(RESULT_GET_BACK2_DATA, new Intent().putExtra("bytebmp", stream.toByteArray()));
                // Closing returns to the caller's onActivityResult with the bytes in the Intent.
                finish();
            }
        });
    }

    /** Clears a round stroke from the last touch point to this one, on the picture's pixels. */
    private void erase(MotionEvent event) {
        // Maps a touch back to bitmap coordinates. With an image matrix that scales by 0.5 and has
        // no offset, a touch at view x 100 with left padding 10 becomes (100 - 10) / 0.5 = 180.
        Matrix toBitmap = new Matrix();
        // If the image matrix cannot be inverted, invert returns false and leaves toBitmap as
        // identity, so the point is used unmapped.
        imageView.getImageMatrix().invert(toBitmap);
        // Padding is removed first because the image matrix places the bitmap inside the padded
        // content area, not at the view's origin.
        float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
        toBitmap.mapPoints(point);
        // A new DOWN starts the stroke at the touch point, so no line joins it to where the last
        // stroke ended. The null test covers a first event that is not a DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || lastPoint == null) {
            lastPoint = point;
        }
        // On the first event of a stroke both ends are the same point, so the line has zero
        // length.
        eraseCanvas.drawLine(lastPoint[0], lastPoint[1], point[0], point[1], brush);
        lastPoint = point;
        imageView.invalidate();
    }
}
