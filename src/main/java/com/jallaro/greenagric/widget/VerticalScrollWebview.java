package com.jallaro.greenagric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView that only scrolls vertically: touch x is pinned to where the gesture started.
 */
public class VerticalScrollWebview extends WebView implements View.OnTouchListener {

    public VerticalScrollWebview(Context context) {
        super(context);
        makeVerticalScrollOnly();
    }

    public VerticalScrollWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeVerticalScrollOnly();
    }

    public VerticalScrollWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        makeVerticalScrollOnly();
    }

    /* X value during a touch down action. */
    private float touchDownX;


    private void makeVerticalScrollOnly() {
        // Registering itself as its own listener means callers setting another OnTouchListener
        // would replace this behaviour.
        setOnTouchListener(this);
        setHorizontalScrollBarEnabled(false);
    }

  /*
         * The onTouch event makes sure that the x value stays the same by setting
         * the MotionEvent's x value to be same as it was in the ACTION_DOWN event.
         * That is, only the y values can change, as it allows vertical movement.
         */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // If more than one pointer, don't do anything
        if(event.getPointerCount() > 1){
            // Returning true consumes multi-touch events, so pinch zoom never reaches the WebView.
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mark X for future freeze
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // freeze here
                event.setLocation(touchDownX, event.getY());
                break;
            default:
                break;
        }
        // False lets the WebView handle the adjusted event normally.
        return false;
    }

}
