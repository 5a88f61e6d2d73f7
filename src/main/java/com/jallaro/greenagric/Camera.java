package com.jallaro.greenagric;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks the device camera for a photo, keeps it in the cache folder and returns its URI string
 * as Gallery does.
 */
public class Camera extends Gallery {

    @Override
    protected Intent imageRequest() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @Override
    protected Uri imageUri(Intent data) {
        // Without an output URI in the request, the camera returns only a small bitmap in the
        // "data" extra; null sends no result back.
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) {
            return null;
        }
        // The time in the name gives each photo its own cache file.
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("Camera", "Cannot keep the photo: " + e.getMessage());
            return null;
        }
        return Uri.fromFile(file);
    }
}
