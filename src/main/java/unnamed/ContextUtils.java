package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ContextUtils {
    /** Decodes a drawable resource to a Bitmap. */
    public static Bitmap loadBitmap(Context context, int resourceId) {
        // decodeResource returns null if the resource is not a decodable image.
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
