/*
 * Shows one source bitmap repeated across stacked image views inside twelve overlaid frame
 * layouts, with only one frame visible at a time. The user can change the background, add stickers
 * and text, and capture the root layout to a JPEG. The image comes from the static sourceBitmap,
 * which is taken from AssetRepository.sharedBitmap on create or from the bytes an editing screen
 * returns; createComposite crops and scales it into currentBitmap, which saveTempBitmap writes to
 * disk, mirror flips, and setFrameImages pushes into every frame view. bindControls and bindFrames
 * have to run first, because the later steps and setClickListeners dereference the views they look
 * up. Static helpers expose the sticker list, adapter, source, view, font names and category
 * loaders to code holding an instance, while the static sourceBitmap, textColor, fontTypeface and
 * savedUri outlive any one instance.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Dorrevex.ActionFxEchoMirrorMagic.R;
import com.Dorrevex.ActionFxEchoMirrorMagic.CustomStickers.StickerView;
import com.Dorrevex.ActionFxEchoMirrorMagic.Views.ZoomableViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AdRequest;
import unnamed.AssetRepository;
import unnamed.BackClickListener;
import unnamed.BackgroundClickListener;
import unnamed.BaseActivity;
import unnamed.Category1ClickListener;
import unnamed.Category2ClickListener;
import unnamed.Category3ClickListener;
import unnamed.Category4ClickListener;
import unnamed.CloseZoomClickListener;
import unnamed.ContextUtils;
import unnamed.CustomDialog;
import unnamed.DeleteIconEvent;
import unnamed.DoneClickListener;
import unnamed.EraserClickListener;
import unnamed.FlipClickListener;
import unnamed.FlipIconEvent;
import unnamed.FontAdapter;
import unnamed.FontColorPickListener;
import unnamed.FontPickListener;
import unnamed.FontStyleClickListener;
import unnamed.InterstitialAd;
import unnamed.KeyboardClickListener;
import unnamed.ColorClickListener;
import unnamed.MirrorClickListener;
import unnamed.PrefsHelper;
import unnamed.SaveClickListener;
import unnamed.StickerAdapter;
import unnamed.StickerClickListener;
import unnamed.StickerIcon;
import unnamed.StickerPickListener;
import unnamed.StickerSource;
import unnamed.StickerViewListener;
import unnamed.TextClickListener;
import unnamed.ZoomIconEvent;

public class EchoImages_Activity extends BaseActivity {
    /**
     * Asset folder names passed to AssetRepository.loadStickers; each category loader below swaps
     * the stickers list for the contents of one of these four folders.
     */
    private static final String ASSET_FOLDER_EMOJIS = "proemoji";
    private static final String ASSET_FOLDER_ANIMALS = "proanimal";
    private static final String ASSET_FOLDER_BIRTHDAY = "probirthday";
    private static final String ASSET_FOLDER_LOVE = "prolove";
    /**
     * Result code the editing screen sends back with new image bytes; onActivityResult rebuilds
     * the frames only when an editRequestCode result carries this code.
     */
    private static final int RESULT_GET_BACK2_DATA = 2;
    /**
     * Request code for the share screen started by saveAndShare; a RESULT_OK reply with it makes
     * this activity report RESULT_OK to its own caller and finish.
     */
    private static final int RESULT_BACK_ScreenMate = 222;
    /**
     * Holds the last value read from the "CloseView2" preference, which records whether the
     * close-zoom button has already been shown once.
     */
    public boolean closeViewShown;
    public InterstitialAd interstitialAd;
    /**
     * File URI of the last temp PNG from saveTempBitmap; it is assigned in a finally block, so it
     * names the chosen file even when writing to it failed.
     */
    public static Uri savedUri;
    /**
     * Input for createComposite. Being static, it keeps the image of an earlier instance when
     * AssetRepository.sharedBitmap is null at onCreate.
     */
    public static Bitmap sourceBitmap;
    /**
     * currentBitmap is the cropped composite shown in every frame view; mirroredBitmap is its
     * left-right flipped copy made by mirror.
     */
    public Bitmap currentBitmap, mirroredBitmap;
    /**
     * imageWidth and imageHeight are read from sourceBitmap and size the composite; screenWidth
     * and screenHeight come from display metrics and bound a background picked from the gallery.
     */
    public int imageWidth, imageHeight, screenWidth, screenHeight;
    /**
     * Request code matched in onActivityResult for the editing screen; it is public, static and
     * not final, so any code can change which request it matches.
     */
    public static int editRequestCode = 200;
    /**
     * Static text style that showTextDialog resets to black and ffont4 on each open; being static,
     * other classes can read or change the current choice.
     */
    public static int textColor;
    public static Typeface fontTypeface;
    /**
     * Replaced wholesale by each category loader rather than mutated, so a reference to the old
     * list taken earlier, such as the one handed to a StickerAdapter, is not the new list.
     */
    public ArrayList<Bitmap> stickers = new ArrayList<>();
    /**
     * Cleared and refilled in place by loadFontNames, so a FontAdapter built over this same list
     * object sees the latest folder listing.
     */
    public List<String> fontNames = new ArrayList<>();
    public CustomDialog adDialog;
    public LinearLayout backgroundButton;
    public LinearLayout saveButton;
    public LinearLayout eraserButton;
    public LinearLayout mirrorButton;
    public LinearLayout flipButton;
    public LinearLayout stickerButton;
    public LinearLayout textButton;
    public ZoomableViewGroup zoomPanLayout;
    public ImageButton closeZoomButton;
    /**
     * Running count of saved images, mirrored in the "fileCount" preference and used to number the
     * output file.
     */
    public Integer fileCount;
    public RelativeLayout firstFrame;
    public RelativeLayout secondFrame;
    public RelativeLayout thirdFrame;
    public RelativeLayout fourthFrame;
    public RelativeLayout fifthFrame;
    public RelativeLayout sixthFrame;
    public RelativeLayout seventhFrame;
    public RelativeLayout eighthFrame;
    public RelativeLayout ninthFrame;
    public RelativeLayout tenthFrame;
    public RelativeLayout eleventhFrame;
    public RelativeLayout twelfthFrame;
    /**
     * Request code for the gallery pick made by openGallery.
     */
    private static final int SELECT_GALLERY_IMAGE = 20;
    public ImageView backgroundView;
    public StickerView stickerView;
    /**
     * Adapter for the sticker grid, created in showStickerDialog over the current stickers list
     * and replaceable through setStickerAdapter.
     */
    public StickerAdapter stickerAdapter;
    /**
     * Set and read here only through the static setStickerSource and getStickerSource helpers.
     */
    public StickerSource stickerSource;
    public HorizontalScrollView framesScroll;
    public HorizontalScrollView backgroundsScroll;
    public float scale;
    /**
     * Every one of these views receives the same bitmap; frames one to twelve hold 6, 6, 5, 5, 9,
     * 3, 3, 9, 6, 6, 9 and 9 views in order, 76 in all, matching the ids bound in bindFrames.
     */
    public ImageView frame1Image1, frame1Image2, frame1Image3, frame1Image4, frame1Image5, frame1Image6;
    public ImageView frame2Image1, frame2Image2, frame2Image3, frame2Image4, frame2Image5, frame2Image6;
    public ImageView frame3Image1, frame3Image2, frame3Image3, frame3Image4, frame3Image5;
    public ImageView frame4Image1, frame4Image2, frame4Image3, frame4Image4, frame4Image5;
    public ImageView frame5Image1, frame5Image2, frame5Image3, frame5Image4, frame5Image5, frame5Image6,
            frame5Image7, frame5Image8, frame5Image9;
    public ImageView frame6Image1, frame6Image2, frame6Image3;
    public ImageView frame7Image1, frame7Image2, frame7Image3;
    public ImageView frame8Image1, frame8Image2, frame8Image3, frame8Image4, frame8Image5, frame8Image6,
            frame8Image7, frame8Image8, frame8Image9;
    public ImageView frame9Image1, frame9Image2, frame9Image3, frame9Image4, frame9Image5, frame9Image6;
    public ImageView frame10Image1, frame10Image2, frame10Image3, frame10Image4, frame10Image5, frame10Image6;
    public ImageView frame11Image1, frame11Image2, frame11Image3, frame11Image4, frame11Image5, frame11Image6,
            frame11Image7, frame11Image8, frame11Image9;
    public ImageView frame12Image1, frame12Image2, frame12Image3, frame12Image4, frame12Image5, frame12Image6,
            frame12Image7, frame12Image8, frame12Image9;

    /**
     * Only sets scale to 1.0; every view and bitmap field stays null until onCreate binds and
     * builds them.
     */
    public EchoImages_Activity() {
        scale = 1.0f;
    }

    /**
     * These static helpers, together with setStickerAdapter and setStickerSource, let code holding
     * an instance reach its members; the load helpers only reassign the stickers field and leave
     * any existing adapter as it was.
     */
    public static void invokeLoadAnimal(EchoImages_Activity echoImagesActivity) {
        echoImagesActivity.loadAnimalStickers();
    }

    public static StickerAdapter getStickerAdapter(EchoImages_Activity echoImagesActivity) {
        return echoImagesActivity.stickerAdapter;
    }

    public static void invokeLoadBirthday(EchoImages_Activity echoImagesActivity) {
        echoImagesActivity.loadBirthdayStickers();
    }

    /**
     * Loads the emoji folder through reloadEmojiStickers, which reads the same folder as
     * loadEmojiStickers.
     */
    public static void invokeLoadEmoji(EchoImages_Activity echoImagesActivity) {
        echoImagesActivity.reloadEmojiStickers();
    }

    public static void invokeLoadLove(EchoImages_Activity echoImagesActivity) {
        echoImagesActivity.loadLoveStickers();
    }

    public static StickerView getStickerView(EchoImages_Activity echoImagesActivity) {
        return echoImagesActivity.stickerView;
    }

    public static void invokeShowTextDialog(EchoImages_Activity echoImagesActivity) {
        echoImagesActivity.showTextDialog();
    }

    public static StickerSource getStickerSource(EchoImages_Activity echoImagesActivity) {
        return echoImagesActivity.stickerSource;
    }

    public static List<String> getFontNames(EchoImages_Activity echoImagesActivity) {
        return echoImagesActivity.fontNames;
    }

    public static ArrayList<Bitmap> getStickers(EchoImages_Activity echoImagesActivity) {
        return echoImagesActivity.stickers;
    }

    /**
     * Replaces stickers with the bitmaps from the love asset folder.
     */
    public final void loadLoveStickers() {
        stickers = AssetRepository.loadStickers(this, ASSET_FOLDER_LOVE);
    }

    /**
     * Shows a modal dialog with an animated image from R.mipmap.ad. Cancelable is turned off on
     * the builder and again on the created dialog; the instance is kept in adDialog so other code
     * can dismiss it.
     */
    public void showAdDialog() {

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);

        LayoutInflater inflater = getLayoutInflater();

        View mainView = inflater.inflate(R.layout.dialog_ad, null);

        builder.setView(mainView);

        builder.setCancelable(false);

        GifView gifView = (GifView) mainView.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);

        adDialog = builder.create();
        // The transparent window background leaves only the inflated layout drawn.
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.setCancelable(false);

        adDialog.show();

    }

    /**
     * Opens a full-screen translucent sticker picker. It resets stickers to the emoji folder
     * before creating the adapter, so the grid opens on that category each time. The four category
     * listeners receive the grid so they can change what it shows, and the item listener receives
     * the dialog as well as this activity.
     */
    public void showStickerDialog() {

        Dialog dialog = new Dialog(EchoImages_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
        // FEATURE_NO_TITLE has to precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sticker);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clearing FLAG_BLUR_BEHIND keeps the editor unblurred behind the dialog.
        lp.gravity = Gravity.CENTER;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        final ImageView stickerCategory1 = (ImageView) dialog.findViewById(R.id.c1);
        final ImageView stickerCategory2 = (ImageView) dialog.findViewById(R.id.c2);
        final ImageView stickerCategory3 = (ImageView) dialog.findViewById(R.id.c3);
        final ImageView stickerCategory4 = (ImageView) dialog.findViewById(R.id.c4);
        stickers = new ArrayList<>();
        GridView stickerGrid = (GridView) dialog.findViewById(R.id.gridStickerList);
        // Fills stickers from the emoji folder; this has to precede the adapter's construction,
        // because the adapter receives whichever list object stickers holds at that moment.
        reloadEmojiStickers();
        stickerAdapter = new StickerAdapter(this, stickers);
        stickerGrid.setAdapter(stickerAdapter);

        stickerCategory1.setOnClickListener(new Category1ClickListener(EchoImages_Activity.this, stickerGrid));
        stickerCategory2.setOnClickListener(new Category2ClickListener(EchoImages_Activity.this, stickerGrid));
        stickerCategory3.setOnClickListener(new Category3ClickListener(EchoImages_Activity.this, stickerGrid));
        stickerCategory4.setOnClickListener(new Category4ClickListener(EchoImages_Activity.this, stickerGrid));
        stickerGrid.setOnItemClickListener(new StickerPickListener(EchoImages_Activity.this, dialog));
        dialog.show();
    }

    /**
     * Opens the full-screen text entry dialog with a font grid, a color grid and an edit field.
     * Each call resets the static textColor to black and fontTypeface to profont/ffont4.ttf, so
     * earlier choices are not carried over. The font list starts visible and the color list
     * hidden, and the keyboard, font and color buttons switch between them through listeners given
     * both layouts.
     */
    public final void showTextDialog() {

        Dialog dialog = new Dialog(EchoImages_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
        // FEATURE_NO_TITLE must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_text);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        // The same colors list backs ColorAdapter and FontColorPickListener, so a tapped grid
        // position indexes the same color in both.
        final ArrayList<Integer> colorPickerColors = AssetRepository.loadColors();

        final GridView gvfontlist = (GridView) dialog.findViewById(R.id.gvfontlist);
        LinearLayout lyfontlist = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        // lyfontlist and lyfontLayout below both look up R.id.lyfontlist, so the two names refer
        // to one view.
        lyfontlist.setVisibility(View.VISIBLE);

        final GridView gvcolorlist = (GridView) dialog.findViewById(R.id.gvcolorlist);
        gvcolorlist.setAdapter(new ColorAdapter(getApplicationContext(), colorPickerColors));

        loadFontNames("profont");

        final EditText mEdtextTag = (EditText) dialog.findViewById(R.id.edittext);
        final LinearLayout lyfontLayout = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        lyfontLayout.setVisibility(View.VISIBLE);
        final LinearLayout lycolorLayout = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
        lycolorLayout.setVisibility(View.GONE);
        // This is the second load of the same folder in this method; it replaces the first.
        loadFontNames("profont");
        gvfontlist.setAdapter(new FontAdapter(this, fontNames));

        final ImageView ivKeyboard = (ImageView) dialog.findViewById(R.id.iv_keyboard);

        final ImageView ivFontStyle = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
        final ImageView ivColor = (ImageView) dialog.findViewById(R.id.iv_color);

        final ImageView btnFinish = (ImageView) dialog.findViewById(R.id.iv_done);
        ImageView btnCancel = (ImageView) dialog.findViewById(R.id.back1);
        textColor = getResources().getColor(R.color.black);
        // createFromAsset reads the font from the app's assets; a missing file makes it throw, and
        // this method does not catch that.
        fontTypeface = Typeface.createFromAsset(getAssets(), "profont/ffont4.ttf");

        btnCancel.setOnClickListener(new BackClickListener(EchoImages_Activity.this, dialog));

        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard when it is hidden; because it toggles, it would hide
        // a keyboard that is already showing.
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        btnFinish.setOnClickListener(new DoneClickListener(EchoImages_Activity.this, mEdtextTag, dialog));

        gvcolorlist.setOnItemClickListener(new FontColorPickListener(this, colorPickerColors, mEdtextTag));

        gvfontlist.setOnItemClickListener(new FontPickListener(this, mEdtextTag));
        // The argument order differs: the keyboard listener gets the font layout first, while the
        // font-style and color listeners get the color layout first.
        ivKeyboard.setOnClickListener(new KeyboardClickListener(this, lyfontLayout, lycolorLayout));

        ivFontStyle.setOnClickListener(new FontStyleClickListener(this, lycolorLayout, lyfontLayout));
        ivColor.setOnClickListener(new ColorClickListener(this, lycolorLayout, lyfontLayout));

        dialog.show();
    }


    /**
     * Makes the frame layout matching the tapped view's id the only visible one; its public void
     * (View) signature is the form an android:onClick attribute needs. INVISIBLE rather than GONE
     * keeps every frame measured in the layout, and an id outside frame1 to frame12 changes
     * nothing. For example, tapping R.id.frame5 leaves only fifthFrame visible and sets the other
     * eleven INVISIBLE.
     */
    public void OnClickFrames(View view) {
        switch (view.getId()) {
            case R.id.frame1:
                firstFrame.setVisibility(View.VISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame2:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.VISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame3:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.VISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame4:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.VISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame5:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.VISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame6:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.VISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame7:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.VISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame8:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.VISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame9:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.VISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame10:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.VISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame11:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.VISIBLE);
                twelfthFrame.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame12:
                firstFrame.setVisibility(View.INVISIBLE);
                secondFrame.setVisibility(View.INVISIBLE);
                thirdFrame.setVisibility(View.INVISIBLE);
                fourthFrame.setVisibility(View.INVISIBLE);
                fifthFrame.setVisibility(View.INVISIBLE);
                sixthFrame.setVisibility(View.INVISIBLE);
                seventhFrame.setVisibility(View.INVISIBLE);
                eighthFrame.setVisibility(View.INVISIBLE);
                ninthFrame.setVisibility(View.INVISIBLE);
                tenthFrame.setVisibility(View.INVISIBLE);
                eleventhFrame.setVisibility(View.INVISIBLE);
                twelfthFrame.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the background image from the tapped view's id, mapping backgrond1 through backgrond11
     * to bg_1 through bg_11. This replaces any bitmap set from the gallery; other ids leave the
     * background unchanged.
     */
    public void SetBackground(View view) {
        switch (view.getId()) {
            case R.id.backgrond1:
                backgroundView.setImageResource(R.drawable.bg_1);
                break;
            case R.id.backgrond2:
                backgroundView.setImageResource(R.drawable.bg_2);
                break;
            case R.id.backgrond3:
                backgroundView.setImageResource(R.drawable.bg_3);
                break;
            case R.id.backgrond4:
                backgroundView.setImageResource(R.drawable.bg_4);
                break;
            case R.id.backgrond5:
                backgroundView.setImageResource(R.drawable.bg_5);
                break;
            case R.id.backgrond6:
                backgroundView.setImageResource(R.drawable.bg_6);
                break;
            case R.id.backgrond7:
                backgroundView.setImageResource(R.drawable.bg_7);
                break;
            case R.id.backgrond8:
                backgroundView.setImageResource(R.drawable.bg_8);
                break;
            case R.id.backgrond9:
                backgroundView.setImageResource(R.drawable.bg_9);
                break;
            case R.id.backgrond10:
                backgroundView.setImageResource(R.drawable.bg_10);
                break;
            case R.id.backgrond11:
                backgroundView.setImageResource(R.drawable.bg_11);
                break;

            default:
                break;
        }
    }

    /**
     * Gives each toolbar button a new listener that holds this activity. setOnClickListener
     * replaces the previous listener, so calling this again after an edit result does not stack
     * listeners. It dereferences the buttons, so bindControls must have run first.
     */
    public final void setClickListeners() {
        saveButton.setOnClickListener(new SaveClickListener(this));
        eraserButton.setOnClickListener(new EraserClickListener(this));
        mirrorButton.setOnClickListener(new MirrorClickListener(this));
        backgroundButton.setOnClickListener(new BackgroundClickListener(this));
        flipButton.setOnClickListener(new FlipClickListener(this));
        stickerButton.setOnClickListener(new StickerClickListener(this));
        textButton.setOnClickListener(new TextClickListener(this));

    }

    /**
     * Handles three results: the editing screen returning new image bytes, a gallery pick for the
     * background, and the share screen finishing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == editRequestCode) {
            Log.e("result code", "" + resultCode);
            if (resultCode == RESULT_GET_BACK2_DATA) {
                Log.e("enter", "2");
                // The preference lets the close-zoom button appear only once. On the first result
                // with the preference unset, the button is shown and the flag is stored as true;
                // every later pass finds true and hides the button.
                closeViewShown = PrefsHelper.getBoolean(this, "CloseView2", false);
                if (!closeViewShown) {
                    Log.e("#if", String.valueOf(closeViewShown));
                    PrefsHelper.putBoolean(getApplicationContext(), "CloseView2", true);
                    closeZoomButton.setVisibility(View.VISIBLE);
                } else {
                    Log.e("#else", String.valueOf(closeViewShown));
                    closeZoomButton.setVisibility(View.GONE);
                }
                // The image arrives as encoded bytes under the "bytebmp" extra and is decoded back
                // into a bitmap here.
                byte[] byteArray = data.getByteArrayExtra("bytebmp");
                currentBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                Log.e("#finalbmp", String.valueOf(currentBitmap));
                Log.e("#fsize", currentBitmap.getWidth() + "-" + currentBitmap.getHeight());
                if (currentBitmap != null) {
                    Log.e("#bmp", String.valueOf(currentBitmap));
                    // Storing the decoded image in both AssetRepository.sharedBitmap and the
                    // static sourceBitmap makes createComposite, and any later onCreate, use the
                    // new image.
                    AssetRepository.sharedBitmap = currentBitmap;
                    sourceBitmap = AssetRepository.sharedBitmap;
                }
                // An exception here is swallowed, leaving imageWidth and imageHeight at their
                // previous values.
                try {
                    imageWidth = sourceBitmap.getWidth();
                    imageHeight = sourceBitmap.getHeight();
                } catch (Exception e) {
                }
                //load the composite
                currentBitmap = createComposite();
                //save as temp
                saveTempBitmap(currentBitmap);

                //create mirrored version
                mirroredBitmap = mirror(currentBitmap);

                //show in the frame images
                setFrameImages();
                //set event listeners
                setClickListeners();

                // After rebuilding, every entry directly inside the Temp1 folder is deleted;
                // subfolders are not walked, and the isDirectory check keeps list from being
                // called on a missing folder.
                String tempDirectory = Environment.getExternalStorageDirectory() + "/" + "Temp1";
                File temp = new File(tempDirectory);
                if (temp.isDirectory()) {
                    String[] children = temp.list();
                    for (String child : children) {
                        new File(temp, child).delete();
                    }
                }
            }
        } else if (requestCode == SELECT_GALLERY_IMAGE) {
            if (resultCode == RESULT_OK) {
                // These locals shadow the imageWidth and imageHeight fields, so scaling a
                // background never changes the size used by createComposite.
                Bitmap mbitmap = null;
                int imageWidth = 0;
                int imageHeight = 0;

                // If the stream cannot be opened, or decodeStream returns null and getWidth
                // throws, the exception is printed and both sizes end at 0. That fails the
                // landscape check, so the toast is shown instead of scaling.
                try {
                    Uri selectedimg = data.getData();
                    InputStream stream = getContentResolver().openInputStream(selectedimg);
                    mbitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    imageWidth = mbitmap.getWidth();
                    imageHeight = mbitmap.getHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                    imageHeight = 0;
                }
                // Only landscape images are used: width must exceed height, so a square image is
                // refused too.
                if (imageWidth > imageHeight) {
                    // shrink by 10% steps until the image fits the screen
                    while (true) {
                        if (imageWidth <= screenWidth) {
                            if (imageHeight <= screenHeight) {
                                break;
                            }
                        }
                        // Each pass keeps 90% of both sides, truncated, until the image fits the
                        // screen. For example, 2000x1000 on a 1080x1920 screen goes 1800x900,
                        // 1620x810, 1458x729, 1312x656, 1180x590 and 1062x531, then stops after
                        // six passes.
                        imageWidth = (int) ((0.9) * imageWidth);
                        imageHeight = (int) ((0.9) * imageHeight);
                    }
                    Bitmap resizedbitmap = Bitmap.createScaledBitmap(mbitmap, imageWidth, imageHeight, true);
                    backgroundView.setImageBitmap(resizedbitmap);
                } else {
                    // Reached for portrait or square images and for any pick that failed to
                    // decode, since both sizes are then 0.
                    Toast.makeText(EchoImages_Activity.this, "Incompatable Image !!! Width should be greater that height.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == RESULT_BACK_ScreenMate) {
            // The share screen came back with RESULT_OK, so the same result is passed to this
            // activity's caller and the activity closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the screen in a fixed order: inflate, bind views, pick up the shared image, set up
     * stickers, read the screen size, build the composite, temp file and mirror, set the close
     * button, fill the frames and wire the toolbar. Any Exception or Error raised inside the try
     * block is printed and the activity finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Jelly Bean the fullscreen flag is set ahead of setContentView; it is added again
        // below on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.polaroid_echo_image);
        Log.e("enter", "1");
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Both binders run before anything else, because every later step reads the fields
            // they fill.
            bindControls();
            bindFrames();

            // When no shared image is present, the static sourceBitmap keeps whatever an earlier
            // instance set, and may still be null.
            if (AssetRepository.sharedBitmap != null) {
                Log.e("#start", String.valueOf(AssetRepository.sharedBitmap));
                sourceBitmap = AssetRepository.sharedBitmap;
            }
            // If sourceBitmap is null, the NullPointerException is swallowed and both sizes stay
            // 0. createComposite then asks for a 0x0 bitmap, which Bitmap.createBitmap rejects,
            // and the outer catch finishes the activity.
            try {
                imageWidth = sourceBitmap.getWidth();
                imageHeight = sourceBitmap.getHeight();
            } catch (Exception e) {
            }
            setupStickerView();
            loadEmojiStickers();


            // The screen size in pixels is used only later, to bound a background picked from the
            // gallery.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;


            //load the composite
            currentBitmap = createComposite();
            //save as temp
            saveTempBitmap(currentBitmap);
            //create mirrored version
            mirroredBitmap = mirror(currentBitmap);

            closeViewShown = PrefsHelper.getBoolean(this, "CloseView2", false);
            if (!closeViewShown) {
                // With the preference still unset, AssetRepository.hideCloseButton hides the
                // button without storing the flag, so a later launch with hideCloseButton false
                // still shows it once.
                if (AssetRepository.hideCloseButton) {
                    closeZoomButton.setVisibility(View.GONE);
                } else {
                    PrefsHelper.putBoolean(getApplicationContext(), "CloseView2", true);
                    Log.e("#mainif", String.valueOf(closeViewShown));
                    closeZoomButton.setVisibility(View.VISIBLE);
                }
            } else {
                Log.e("#mainelse", String.valueOf(closeViewShown));

                closeZoomButton.setVisibility(View.GONE);
            }
            closeZoomButton.setOnClickListener(new CloseZoomClickListener(this));

            setFrameImages();
            //set event listeners
            setClickListeners();
        } catch (Exception | Error e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * The request code SELECT_GALLERY_IMAGE routes the pick back to the gallery branch of
     * onActivityResult.
     */
    public void openGallery(View view) {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(intent, SELECT_GALLERY_IMAGE);
    }

    /**
     * Looks up the twelve frame layouts and their image views, shows only the first frame, and
     * sets bg_1 as the starting background. It must run before setFrameImages, which writes into
     * every view found here; an id missing from the layout leaves a field null and makes that
     * later call throw.
     */
    public void bindFrames() {
        //Bind frame layouts
        firstFrame = (RelativeLayout) findViewById(R.id.First_Frame);
        secondFrame = (RelativeLayout) findViewById(R.id.Second_Frame);
        thirdFrame = (RelativeLayout) findViewById(R.id.Third_Frame);
        fourthFrame = (RelativeLayout) findViewById(R.id.Fourth_Frame);
        fifthFrame = (RelativeLayout) findViewById(R.id.Five_Frame);
        sixthFrame = (RelativeLayout) findViewById(R.id.Sixth_Frame);
        seventhFrame = (RelativeLayout) findViewById(R.id.Seven_Frame);
        eighthFrame = (RelativeLayout) findViewById(R.id.Eight_Frame);
        ninthFrame = (RelativeLayout) findViewById(R.id.Nine_Frame);
        tenthFrame = (RelativeLayout) findViewById(R.id.Ten_Frame);
        eleventhFrame = (RelativeLayout) findViewById(R.id.Leven_Frame);
        twelfthFrame = (RelativeLayout) findViewById(R.id.Twelve_Frame);

        // The starting state is the same as choosing frame1 in OnClickFrames.
        firstFrame.setVisibility(View.VISIBLE);
        secondFrame.setVisibility(View.INVISIBLE);
        thirdFrame.setVisibility(View.INVISIBLE);
        fourthFrame.setVisibility(View.INVISIBLE);
        fifthFrame.setVisibility(View.INVISIBLE);
        sixthFrame.setVisibility(View.INVISIBLE);
        seventhFrame.setVisibility(View.INVISIBLE);
        eighthFrame.setVisibility(View.INVISIBLE);
        ninthFrame.setVisibility(View.INVISIBLE);
        tenthFrame.setVisibility(View.INVISIBLE);
        eleventhFrame.setVisibility(View.INVISIBLE);
        twelfthFrame.setVisibility(View.INVISIBLE);

        backgroundView = (ImageView) findViewById(R.id.background);
        backgroundView.setImageResource(R.drawable.bg_1);

        //firstFrame Images
        frame1Image1 = (ImageView) findViewById(R.id.imagef1_1);
        frame1Image2 = (ImageView) findViewById(R.id.imagef1_2);
        frame1Image3 = (ImageView) findViewById(R.id.imagef1_3);
        frame1Image4 = (ImageView) findViewById(R.id.imagef1_4);
        frame1Image5 = (ImageView) findViewById(R.id.imagef1_5);
        frame1Image6 = (ImageView) findViewById(R.id.imagef1_6);


        //2nd Frame Images
        frame2Image1 = (ImageView) findViewById(R.id.imagef2_1);
        frame2Image2 = (ImageView) findViewById(R.id.imagef2_2);
        frame2Image3 = (ImageView) findViewById(R.id.imagef2_3);
        frame2Image4 = (ImageView) findViewById(R.id.imagef2_4);
        frame2Image5 = (ImageView) findViewById(R.id.imagef2_5);
        frame2Image6 = (ImageView) findViewById(R.id.imagef2_6);

        //3rd Frame Images
        frame3Image1 = (ImageView) findViewById(R.id.imagef3_1);
        frame3Image2 = (ImageView) findViewById(R.id.imagef3_2);
        frame3Image3 = (ImageView) findViewById(R.id.imagef3_3);
        frame3Image4 = (ImageView) findViewById(R.id.imagef3_4);
        frame3Image5 = (ImageView) findViewById(R.id.imagef3_5);

        //4th Frame Images
        frame4Image1 = (ImageView) findViewById(R.id.imagef4_1);
        frame4Image2 = (ImageView) findViewById(R.id.imagef4_2);
        frame4Image3 = (ImageView) findViewById(R.id.imagef4_3);
        frame4Image4 = (ImageView) findViewById(R.id.imagef4_4);
        frame4Image5 = (ImageView) findViewById(R.id.imagef4_5);

        //5th Frame Images
        frame5Image1 = (ImageView) findViewById(R.id.imagef5_1);
        frame5Image2 = (ImageView) findViewById(R.id.imagef5_2);
        frame5Image3 = (ImageView) findViewById(R.id.imagef5_3);
        frame5Image4 = (ImageView) findViewById(R.id.imagef5_4);
        frame5Image5 = (ImageView) findViewById(R.id.imagef5_5);
        frame5Image6 = (ImageView) findViewById(R.id.imagef5_6);
        frame5Image7 = (ImageView) findViewById(R.id.imagef5_7);
        frame5Image8 = (ImageView) findViewById(R.id.imagef5_8);
        frame5Image9 = (ImageView) findViewById(R.id.imagef5_9);


        //6th Frame Images
        frame6Image1 = (ImageView) findViewById(R.id.imagef6_1);
        frame6Image2 = (ImageView) findViewById(R.id.imagef6_2);
        frame6Image3 = (ImageView) findViewById(R.id.imagef6_3);


        //7th Frame Images
        frame7Image1 = (ImageView) findViewById(R.id.imagef7_1);
        frame7Image2 = (ImageView) findViewById(R.id.imagef7_2);
        frame7Image3 = (ImageView) findViewById(R.id.imagef7_3);


        //8th Frame Images
        frame8Image1 = (ImageView) findViewById(R.id.imagef8_1);
        frame8Image2 = (ImageView) findViewById(R.id.imagef8_2);
        frame8Image3 = (ImageView) findViewById(R.id.imagef8_3);
        frame8Image4 = (ImageView) findViewById(R.id.imagef8_4);
        frame8Image5 = (ImageView) findViewById(R.id.imagef8_5);
        frame8Image6 = (ImageView) findViewById(R.id.imagef8_6);
        frame8Image7 = (ImageView) findViewById(R.id.imagef8_7);
        frame8Image8 = (ImageView) findViewById(R.id.imagef8_8);
        frame8Image9 = (ImageView) findViewById(R.id.imagef8_9);


        //9th Frame Images
        frame9Image1 = (ImageView) findViewById(R.id.imagef9_1);
        frame9Image2 = (ImageView) findViewById(R.id.imagef9_2);
        frame9Image3 = (ImageView) findViewById(R.id.imagef9_3);
        frame9Image4 = (ImageView) findViewById(R.id.imagef9_4);
        frame9Image5 = (ImageView) findViewById(R.id.imagef9_5);
        frame9Image6 = (ImageView) findViewById(R.id.imagef9_6);


        //10th Frame Images
        frame10Image1 = (ImageView) findViewById(R.id.imagef10_1);
        frame10Image2 = (ImageView) findViewById(R.id.imagef10_2);
        frame10Image3 = (ImageView) findViewById(R.id.imagef10_3);
        frame10Image4 = (ImageView) findViewById(R.id.imagef10_4);
        frame10Image5 = (ImageView) findViewById(R.id.imagef10_5);
        frame10Image6 = (ImageView) findViewById(R.id.imagef10_6);


        //11th Frame Images
        frame11Image1 = (ImageView) findViewById(R.id.imagef11_1);
        frame11Image2 = (ImageView) findViewById(R.id.imagef11_2);
        frame11Image3 = (ImageView) findViewById(R.id.imagef11_3);
        frame11Image4 = (ImageView) findViewById(R.id.imagef11_4);
        frame11Image5 = (ImageView) findViewById(R.id.imagef11_5);
        frame11Image6 = (ImageView) findViewById(R.id.imagef11_6);
        frame11Image7 = (ImageView) findViewById(R.id.imagef11_7);
        frame11Image8 = (ImageView) findViewById(R.id.imagef11_8);
        frame11Image9 = (ImageView) findViewById(R.id.imagef11_9);


        //12th Frame Images
        frame12Image1 = (ImageView) findViewById(R.id.imagef12_1);
        frame12Image2 = (ImageView) findViewById(R.id.imagef12_2);
        frame12Image3 = (ImageView) findViewById(R.id.imagef12_3);
        frame12Image4 = (ImageView) findViewById(R.id.imagef12_4);
        frame12Image5 = (ImageView) findViewById(R.id.imagef12_5);
        frame12Image6 = (ImageView) findViewById(R.id.imagef12_6);
        frame12Image7 = (ImageView) findViewById(R.id.imagef12_7);
        frame12Image8 = (ImageView) findViewById(R.id.imagef12_8);
        frame12Image9 = (ImageView) findViewById(R.id.imagef12_9);


    }


    /**
     * Puts currentBitmap into all 76 frame image views, then lowers the opacity of later views in
     * several frames so the copies fade. ImageView.setAlpha here takes 0 to 255, and the first
     * view of frames one to four keeps its existing alpha. Frames six, seven and nine to twelve
     * get no alpha changes, and each call ends by loading a fresh interstitial ad.
     */
    public void setFrameImages() {
        frame1Image1.setImageBitmap(currentBitmap);
        frame1Image2.setImageBitmap(currentBitmap);
        frame1Image3.setImageBitmap(currentBitmap);
        frame1Image4.setImageBitmap(currentBitmap);
        frame1Image5.setImageBitmap(currentBitmap);
        frame1Image6.setImageBitmap(currentBitmap);
        frame2Image1.setImageBitmap(currentBitmap);
        frame2Image2.setImageBitmap(currentBitmap);
        frame2Image3.setImageBitmap(currentBitmap);
        frame2Image4.setImageBitmap(currentBitmap);
        frame2Image5.setImageBitmap(currentBitmap);
        frame2Image6.setImageBitmap(currentBitmap);
        frame3Image1.setImageBitmap(currentBitmap);
        frame3Image2.setImageBitmap(currentBitmap);
        frame3Image3.setImageBitmap(currentBitmap);
        frame3Image4.setImageBitmap(currentBitmap);
        frame3Image5.setImageBitmap(currentBitmap);
        frame4Image1.setImageBitmap(currentBitmap);
        frame4Image2.setImageBitmap(currentBitmap);
        frame4Image3.setImageBitmap(currentBitmap);
        frame4Image4.setImageBitmap(currentBitmap);
        frame4Image5.setImageBitmap(currentBitmap);
        frame5Image1.setImageBitmap(currentBitmap);
        frame5Image2.setImageBitmap(currentBitmap);
        frame5Image3.setImageBitmap(currentBitmap);
        frame5Image4.setImageBitmap(currentBitmap);
        frame5Image5.setImageBitmap(currentBitmap);
        frame5Image6.setImageBitmap(currentBitmap);
        frame5Image7.setImageBitmap(currentBitmap);
        frame5Image8.setImageBitmap(currentBitmap);
        frame5Image9.setImageBitmap(currentBitmap);
        frame6Image1.setImageBitmap(currentBitmap);
        frame6Image2.setImageBitmap(currentBitmap);
        frame6Image3.setImageBitmap(currentBitmap);
        frame7Image1.setImageBitmap(currentBitmap);
        frame7Image2.setImageBitmap(currentBitmap);
        frame7Image3.setImageBitmap(currentBitmap);
        frame8Image1.setImageBitmap(currentBitmap);
        frame8Image2.setImageBitmap(currentBitmap);
        frame8Image3.setImageBitmap(currentBitmap);
        frame8Image4.setImageBitmap(currentBitmap);
        frame8Image5.setImageBitmap(currentBitmap);
        frame8Image6.setImageBitmap(currentBitmap);
        frame8Image7.setImageBitmap(currentBitmap);
        frame8Image8.setImageBitmap(currentBitmap);
        frame8Image9.setImageBitmap(currentBitmap);
        frame9Image1.setImageBitmap(currentBitmap);
        frame9Image2.setImageBitmap(currentBitmap);
        frame9Image3.setImageBitmap(currentBitmap);
        frame9Image4.setImageBitmap(currentBitmap);
        frame9Image5.setImageBitmap(currentBitmap);
        frame9Image6.setImageBitmap(currentBitmap);
        frame10Image1.setImageBitmap(currentBitmap);
        frame10Image2.setImageBitmap(currentBitmap);
        frame10Image3.setImageBitmap(currentBitmap);
        frame10Image4.setImageBitmap(currentBitmap);
        frame10Image5.setImageBitmap(currentBitmap);
        frame10Image6.setImageBitmap(currentBitmap);
        frame11Image1.setImageBitmap(currentBitmap);
        frame11Image2.setImageBitmap(currentBitmap);
        frame11Image3.setImageBitmap(currentBitmap);
        frame11Image4.setImageBitmap(currentBitmap);
        frame11Image5.setImageBitmap(currentBitmap);
        frame11Image6.setImageBitmap(currentBitmap);
        frame11Image7.setImageBitmap(currentBitmap);
        frame11Image8.setImageBitmap(currentBitmap);
        frame11Image9.setImageBitmap(currentBitmap);
        frame12Image1.setImageBitmap(currentBitmap);
        frame12Image2.setImageBitmap(currentBitmap);
        frame12Image3.setImageBitmap(currentBitmap);
        frame12Image4.setImageBitmap(currentBitmap);
        frame12Image5.setImageBitmap(currentBitmap);
        frame12Image6.setImageBitmap(currentBitmap);
        frame12Image7.setImageBitmap(currentBitmap);
        frame12Image8.setImageBitmap(currentBitmap);
        frame12Image9.setImageBitmap(currentBitmap);

        // For example, frame one fades 240, 210, 167, 127 and 110 from its second view to its
        // sixth, about 94% down to 43% opacity.
        frame1Image2.setAlpha(240);
        frame1Image3.setAlpha(210);
        frame1Image4.setAlpha(167);
        frame1Image5.setAlpha(127);
        frame1Image6.setAlpha(110);
        frame2Image2.setAlpha(240);
        frame2Image3.setAlpha(210);
        frame2Image4.setAlpha(167);
        frame2Image5.setAlpha(127);
        frame2Image6.setAlpha(127);
        frame3Image2.setAlpha(240);
        frame3Image3.setAlpha(210);
        frame3Image4.setAlpha(127);
        frame3Image5.setAlpha(100);
        frame4Image2.setAlpha(240);
        frame4Image3.setAlpha(210);
        frame4Image4.setAlpha(127);
        frame4Image5.setAlpha(100);
        // Frame five runs the other way, from 127 on its first view up to 240 on its sixth,
        // leaving views seven to nine untouched.
        frame5Image1.setAlpha(127);
        frame5Image2.setAlpha(180);
        frame5Image3.setAlpha(180);
        frame5Image4.setAlpha(210);
        frame5Image5.setAlpha(210);
        frame5Image6.setAlpha(240);
        frame5Image6.setAlpha(240);
        // Frame eight changes only views four to nine, giving each pair of views 220, 180 and then
        // 127.
        frame8Image4.setAlpha(220);
        frame8Image5.setAlpha(220);
        frame8Image6.setAlpha(180);
        frame8Image7.setAlpha(180);
        frame8Image8.setAlpha(127);
        frame8Image9.setAlpha(127);

        // A new InterstitialAd replaces the field on every call, so each edit result starts
        // another ad load.
        loadInterstitial();
    }

    /**
     * Looks up the toolbar buttons, the zoom container, the close button and the sticker view;
     * both scroll strips start INVISIBLE.
     */
    public final void bindControls() {

        framesScroll = (HorizontalScrollView) findViewById(R.id.Frames_Scroll);
        framesScroll.setVisibility(View.INVISIBLE);
        backgroundsScroll = (HorizontalScrollView) findViewById(R.id.backgrounds);
        backgroundsScroll.setVisibility(View.INVISIBLE);


        saveButton = (LinearLayout) findViewById(R.id.save);
        eraserButton = (LinearLayout) findViewById(R.id.eraser);
        flipButton = (LinearLayout) findViewById(R.id.flip);
        mirrorButton = (LinearLayout) findViewById(R.id.mirror);
        backgroundButton = (LinearLayout) findViewById(R.id.backgrond_button);
        stickerButton = (LinearLayout) findViewById(R.id.sticker_button);
        textButton = (LinearLayout) findViewById(R.id.text_button);

        zoomPanLayout = (ZoomableViewGroup) findViewById(R.id.ZoomPan_Layout);

        closeZoomButton = (ImageButton) findViewById(R.id.close_zoom_pan);


        stickerView = (StickerView) this.findViewById(R.id.sticker_view);


    }

    /**
     * Makes a bitmap 80% as wide and 70% as tall as the source, then draws the whole source scaled
     * to 90% of each side from the top-left corner, so the right and bottom of the scaled image
     * fall outside the canvas. For a 1000x800 source the result is 800x560 and the draw rect is
     * 900x720, so the kept part covers about the top-left 889x622 of the source. Zero source sizes
     * make createBitmap throw.
     */
    public final Bitmap createComposite() {
        System.out.println();
        Bitmap compositeBmp = Bitmap.createBitmap(
                (int) (imageWidth * 0.8),
                (int) (imageHeight * 0.7),
                Bitmap.Config.ARGB_8888
        );
        Paint compositePaint = new Paint();
        Canvas compositeCanvas = new Canvas(compositeBmp);
        compositeCanvas.drawBitmap(
                sourceBitmap,
                null,
                new Rect(
                        0,
                        0,
                        (int) (imageWidth * 0.9),
                        (int) (imageHeight * 0.9)
                ),
                compositePaint
        );
        return compositeBmp;
    }

    /**
     * Gives the sticker view three icons, each a drawable bitmap paired with an integer passed to
     * StickerIcon and an event (delete, zoom or flip). It then sets a white background, unlocked
     * editing, constrained mode and a listener holding this activity.
     */
    public final void setupStickerView() {
        StickerIcon deleteIcon
                = new StickerIcon(
                ContextUtils.loadBitmap(this, R.drawable.st_close),
                0
        );
        deleteIcon.setIconEvent(new DeleteIconEvent());

        StickerIcon resizeIcon
                = new StickerIcon(
                ContextUtils.loadBitmap(this, R.drawable.st_scale),
                3
        );
        resizeIcon.setIconEvent(new ZoomIconEvent());

        StickerIcon mirrorIcon
                = new StickerIcon(
                ContextUtils.loadBitmap(this, R.drawable.st_flip),
                1
        );
        mirrorIcon.setIconEvent(new FlipIconEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, resizeIcon, mirrorIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        stickerView.setStickerViewListener(new StickerViewListener(this));
    }

    /**
     * Creates an interstitial ad for the unit id in R.string.interstitial_full_screen and starts
     * loading it with a request that sets no options.
     */
    public final void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Loads the emoji folder; onCreate calls it so the stickers list is filled before any dialog
     * opens.
     */
    public final void loadEmojiStickers() {
        stickers = AssetRepository.loadStickers(this, ASSET_FOLDER_EMOJIS);
    }

    /**
     * Renders the rootRelative layout to a bitmap, saves it, unlocks the stickers, starts the
     * share screen and finishes. A write failure from saveToGallery arrives as an
     * IllegalStateException and is caught here, so the share screen is not started.
     */
    public void saveAndShare() {
        try {
            saveToGallery(captureView(findViewById(R.id.rootRelative)));
            stickerView.setLocked(false);
            Intent i = new Intent(EchoImages_Activity.this, ShareImage_Activity.class);
            startActivityForResult(i, RESULT_BACK_ScreenMate);
            finish();
        } catch (Exception ex) {
            // nothing was shared, so the stickers can be edited again
            stickerView.setLocked(false);
        }
    }

    /**
     * Replaces stickers with the bitmaps from the animal asset folder.
     */
    public final void loadAnimalStickers() {
        stickers = AssetRepository.loadStickers(this, ASSET_FOLDER_ANIMALS);
    }

    /**
     * Replaces stickers with the bitmaps from the birthday asset folder.
     */
    public final void loadBirthdayStickers() {
        stickers = AssetRepository.loadStickers(this, ASSET_FOLDER_BIRTHDAY);
    }

    /**
     * Reads the same folder as loadEmojiStickers; showStickerDialog and invokeLoadEmoji use this
     * one.
     */
    public final void reloadEmojiStickers() {
        stickers = AssetRepository.loadStickers(this, ASSET_FOLDER_EMOJIS);
    }

    /**
     * Assigns and returns the adapter, so a caller can set it and use it in one expression.
     */
    public static StickerAdapter setStickerAdapter(EchoImages_Activity echoImagesActivity, StickerAdapter stickerAdapter) {
        echoImagesActivity.stickerAdapter = stickerAdapter;
        return stickerAdapter;
    }

    /**
     * Keeps a single PNG of the bitmap in the Temp folder. Existing files there are deleted first,
     * the folder is created if missing, and the image is written as Temp_k.png with k from 0 to
     * 999. A null or recycled bitmap writes nothing and leaves savedUri as it was.
     */
    public void saveTempBitmap(Bitmap bitmapImage) {
        String tempDirectory = Environment.getExternalStorageDirectory() + "/" + "Temp";
        File temp = new File(tempDirectory);

        // Clearing first means that after a successful call the folder holds just this one file,
        // as long as the deletes succeed.
        if (temp.isDirectory()) {
            String[] children = temp.list();
            for (String child : children) {
                new File(temp, child).delete();
            }
        }

        if (bitmapImage != null && !bitmapImage.isRecycled()) {
            File imageFile = null;
            File rootFile = new File(Environment.getExternalStorageDirectory() + "/" + "Temp");
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }

            Random num = new Random();
            // The random suffix ranges over 0 to 999; since the folder was just cleared, an
            // existing file with that name remains only when its delete failed.
            int k = num.nextInt(1000);

            String fileName = String.format("%s_%d.png", "Temp", k);

            imageFile = new File(rootFile, fileName);
            FileOutputStream outputStream = null;
            if (imageFile.exists()) {
                if (imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                outputStream = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality argument of 100 has no effect; the stream is
                // closed here only when compress returns without throwing.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                savedUri = Uri.fromFile(imageFile.getAbsoluteFile());
                System.out.println("imageFile" + imageFile);
            } finally {
                // This block runs whether the write succeeded or not, so after any non-null,
                // unrecycled bitmap savedUri names imageFile.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                savedUri = Uri.fromFile(imageFile.getAbsoluteFile());
                System.out.println("imageFile" + imageFile);
            }
        }
    }

    /**
     * Writes the image as Echo_Magic_N.jpeg under AssetRepository.outputFolder at JPEG quality
     * 100, then registers the absolute path with MediaStore so galleries list it. A failed write
     * is thrown to the caller; a refused MediaStore entry is only printed.
     */
    public final void saveToGallery(Bitmap compositeBmp) {

        File rootFolder = Environment.getExternalStorageDirectory();
        File albumFolder = new File(rootFolder.getAbsolutePath() + "/" + AssetRepository.outputFolder);
        // The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream throws
        // FileNotFoundException, an IOException, which becomes the IllegalStateException below.
        albumFolder.mkdirs();
        // The counter is read, incremented, stored and read back. With a stored 4 the file becomes
        // Echo_Magic_5.jpeg, and on first use it starts at 1. It advances before the write, so a
        // failed save still uses up a number.
        fileCount = PrefsHelper.getInt(this, "fileCount", 0);
        fileCount += 1;
        PrefsHelper.putInt(this, "fileCount", fileCount);
        fileCount = PrefsHelper.getInt(this, "fileCount", 0);

        String newFileName = "Echo_Magic" + "_" + fileCount + ".jpeg";

        File imageFile = new File(albumFolder, newFileName);

        imageFile.renameTo(imageFile);

        String cacheUri = "file://" + rootFolder.getAbsolutePath() + "/" + AssetRepository.outputFolder + "/" + newFileName;
        // savedFilePath is set before the write, so it names the target file even when writing
        // then fails.
        AssetRepository.savedFilePath = rootFolder.getAbsolutePath() + "/" + AssetRepository.outputFolder + "/" + newFileName;
        Log.d("cache uri=", cacheUri);

        try {
            FileOutputStream stream = new FileOutputStream(imageFile);
            try {
                if (!compositeBmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                    throw new IOException("JPEG not written: " + imageFile);
                }
                stream.flush();
            } finally {
                // The stream is closed in finally even when compress throws or returns false.
                stream.close();
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            EchoImages_Activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Assigns and returns the source, in the same way as setStickerAdapter.
     */
    public static StickerSource setStickerSource(EchoImages_Activity echoImagesActivity, StickerSource stickerSource) {
        echoImagesActivity.stickerSource = stickerSource;
        return stickerSource;
    }

    /**
     * Replaces fontNames with the folder listing, so repeated calls hold each font once. If
     * listing fails, files stays empty and the list is left empty.
     */
    public final void loadFontNames(String folderName) {
        AssetManager assetManager = getApplicationContext().getAssets();
        String[] files = new String[0];
        try {
            // list returns bare entry names, without the folder prefix.
            files = assetManager.list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontNames.clear();
        for (String filename : files) {
            fontNames.add(filename);
        }
    }

    /**
     * Draws the view and its children into a bitmap of the view's current size. It has to run
     * after layout, because a view with zero width or height makes createBitmap throw.
     */
    public final Bitmap captureView(View root) {
        Bitmap viewBmp = Bitmap.createBitmap(
                root.getWidth(),
                root.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas viewCanvas = new Canvas(viewBmp);
        root.draw(viewCanvas);
        return viewBmp;
    }

    /**
     * preScale(-1, 1) flips x, and createBitmap moves the flipped result back into positive
     * coordinates, so a pixel at x = 0 ends at x = width - 1. Filtering is off because a pure flip
     * needs no resampling, and the density is set to DENSITY_DEFAULT, 160 dpi.
     */
    public Bitmap mirror(Bitmap source) {
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        Bitmap dst = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, false);

        dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);

        return dst;
    }

    /**
     * Non-static inner adapter that shows one solid color swatch per entry of colors. getItem
     * returns the position rather than the color, so callers index colors themselves.
     */
    public class ColorAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public Context context;
        public ArrayList<Integer> colors;
        /**
         * Overwritten on every getView, so it refers only to the most recently bound swatch.
         */
        public ImageView colorView;

        public ColorAdapter(Context context, ArrayList<Integer> colors) {
            this.context = context;
            this.colors = colors;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            // The count follows the size of colors, so an empty list gives an empty grid.
            return colors.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is given and otherwise inflates item_color with no
            // parent; either way the swatch is found again and recolored for this position.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.item_color, null);
            colorView = (ImageView) convertView
                    .findViewById(R.id.img_editing);
            // Each entry is used directly as a packed color int for the swatch background.
            colorView.setBackgroundColor(colors.get(position));

            return convertView;
        }
    }

}
