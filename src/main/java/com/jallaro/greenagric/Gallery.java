/*
 * Starts the image picker once when the activity is first created, turns the reply into a URI
 * through imageUri and returns it as a string under "myData" with code 2008, then finishes. Camera
 * overrides only imageRequest and imageUri, so this result flow serves both.
 */
package com.jallaro.greenagric;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks the gallery for an image and returns its URI string to the caller in "myData", with
 * result code 2008.
 */
public class Gallery extends Activity {

    private static final int REQUEST_IMAGE = 1;
    private static final int IMAGE_RESULT = 2008;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after a recreation the request was already made, and asking again
        // would open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(imageRequest(), REQUEST_IMAGE);
        }
    }

    protected Intent imageRequest() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    protected Uri imageUri(Intent data) {
        return data.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = imageUri(data);
            if (uri != null) {
                setResult(IMAGE_RESULT, new Intent().putExtra("myData", uri.toString()));
            }
        }
        // Reached on every path, so a cancel, a null reply or a null URI ends with no result set.
        finish();
    }
}
