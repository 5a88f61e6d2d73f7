/*
 * Runs Gallery and Camera under Robolectric through pick, which builds the activity, checks the
 * action it asked for, feeds a RESULT_OK answer back and expects it to finish with code 2008.
 * Gallery must return the picked content URI unchanged; Camera, handed a bitmap, must return a
 * file URI to a non-empty file.
 */
package com.jallaro.greenagric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraGalleryTest {

    private static ShadowActivity pick(Class<? extends Activity> picker, String action, Intent answer) {
        // setup runs creation through resume, so onCreate has already started the picker, and the
        // shadow has recorded it.
        Activity activity = Robolectric.buildActivity(picker).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        // Delivers the answer to onActivityResult with the request code that the picker was
        // started with.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        assertTrue(activity.isFinishing());
        assertEquals(2008, shadowOf(activity).getResultCode());
        return shadowOf(activity);
    }

    @Test
    public void galleryReturnsThePickedImage() {
        ShadowActivity gallery = pick(Gallery.class, Intent.ACTION_GET_CONTENT,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        assertEquals("content://media/external/images/media/7", gallery.getResultIntent().getStringExtra("myData"));
    }

    @Test
    public void cameraReturnsItsPhotoAsAFile() {
        ShadowActivity camera = pick(Camera.class, MediaStore.ACTION_IMAGE_CAPTURE,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)));

        Uri photo = Uri.parse(camera.getResultIntent().getStringExtra("myData"));
        assertEquals("file", photo.getScheme());
        assertTrue(new File(photo.getPath()).length() > 0);
    }
}
