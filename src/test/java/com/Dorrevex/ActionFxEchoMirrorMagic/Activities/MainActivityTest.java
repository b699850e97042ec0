/*
 * Checks the start screen's photo pick. The button must fire ACTION_PICK for any image type. A
 * returned 300 by 200 photo must then start the editor activity and be stored in
 * AssetRepository.sharedBitmap at full size.
 */
package com.Dorrevex.ActionFxEchoMirrorMagic.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.Dorrevex.ActionFxEchoMirrorMagic.Editors;
import com.Dorrevex.ActionFxEchoMirrorMagic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AssetRepository;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensTheEditor() throws Exception {
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        main.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // receiveResult feeds the file URI back through the activity's result handling, as the
        // gallery would.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Editors.photo(300, 200))));

        assertEquals(EchoImages_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Full width and height show that the picked photo is kept unscaled for the editor to
        // read.
        assertEquals(300, AssetRepository.sharedBitmap.getWidth());
        assertEquals(200, AssetRepository.sharedBitmap.getHeight());
    }
}
