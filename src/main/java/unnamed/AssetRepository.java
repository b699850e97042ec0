package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * State shared between the screens, and the loaders of the bundled stickers and text colours.
 */
public class AssetRepository {
    /** The picture being edited, handed from screen to screen. */
    public static Bitmap sharedBitmap;
    public static boolean hideCloseButton = false;
    /** The folder under external storage where saved pictures go. */
    public static String outputFolder = "Echo_Magic";
    /** The path of the last saved picture, read by the share screen. */
    public static String savedFilePath;

    /**
     * Decodes every file of the given assets folder. A folder that cannot be listed gives an
     * empty list.
     */
    public static ArrayList<Bitmap> loadStickers(Context context, String folder) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            // Each entry is a file name inside the folder, opened relative to that folder.
            for (String name : context.getAssets().list(folder)) {
                InputStream stream = context.getAssets().open(folder + "/" + name);
                // A file that does not decode adds a null entry.
                bitmaps.add(BitmapFactory.decodeStream(stream));
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    public static ArrayList<Integer> loadColors() {
        // Returns a new modifiable list each call. A colour's index is its position in the picker.
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
                Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY,
                Color.rgb(255, 152, 0), Color.rgb(121, 85, 72), Color.rgb(156, 39, 176)));
    }
}
