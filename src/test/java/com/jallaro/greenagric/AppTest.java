package com.jallaro.greenagric;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import backend.Backend;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on a free loopback port and points the app's settings at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the one taken.
        backend = Backend.start(0);
        // commit, not apply, so the settings are written before the test starts the app, which
        // reads them on each request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(MyApplication.KEY_SERVER_URL, backend.url())
                .putString(MyApplication.KEY_FEED_URL, backend.url())
                .commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clears the signed-in user so the next test starts signed out.
        FirebaseAuth.getInstance().setCurrentUser(null);
    }

    /** Runs the main looper until the condition holds, for replies that come from other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds, checking every 20 ms.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /** The rows that a RecyclerView shows. */
    public static ViewGroup rows(ViewGroup recyclerView) {
        return (ViewGroup) recyclerView.getChildAt(0);
    }
}
