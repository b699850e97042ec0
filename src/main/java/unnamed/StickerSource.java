package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/** One sticker: its drawable, and the matrix that places, scales and flips it on the view. */
public class StickerSource {
    public final Drawable drawable;
    public final Matrix matrix = new Matrix();

    public StickerSource(Drawable drawable) {
        this.drawable = drawable;
        // The bounds are set once to the intrinsic size. After that, only the matrix moves, scales
        // or flips the sticker.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        // save/restore keeps the matrix from affecting later drawing on the same canvas.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The corners on the view, as x, y pairs: left-top, right-top, left-bottom, right-bottom. */
    public float[] getCorners() {
        // These are corners in drawable space before mapping. A 100×50 sticker gives (0,0),
        // (100,0), (0,50), (100,50).
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** The centre on the view, as x, y. */
    public float[] getCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    /** Tells whether a point of the view lies on this sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, invert returns false and leaves inverse as identity.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
