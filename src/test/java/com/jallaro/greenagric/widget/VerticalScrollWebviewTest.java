package com.jallaro.greenagric.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalScrollWebviewTest {

    @Test
    public void pinsXToWhereTheGestureStarted() {
        VerticalScrollWebview webview = new VerticalScrollWebview(RuntimeEnvironment.getApplication());
        webview.onTouch(webview, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90f, 80f, 0);

        webview.onTouch(webview, move);

        assertEquals(10f, move.getX(), 0f);
        assertEquals(80f, move.getY(), 0f);
    }
}
