/*
 * Drives SellActivity under Robolectric against the backend that AppTest starts, checking the
 * screen itself and what the backend stores. signedIn sets both the saved login flag and a current
 * Firebase user before building the activity. Submitting waits on the main looper until a
 * SweetAlertDialog shows, because the upload reply arrives on another thread; the dialog type and
 * the backend's list then tell success from refusal.
 */
package com.jallaro.greenagric.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jallaro.greenagric.AppTest;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.SessionManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SellActivityTest extends AppTest {

    private SellActivity signedIn() {
        // Both are set before the activity is built, since, as closesWhenNotSignedIn shows, the
        // login check runs during setup.
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true);
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("Asha Mussa", "asha@example.com"));
        return Robolectric.buildActivity(SellActivity.class).setup().get();
    }

    private static EditText field(SellActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void touch(View view) {
        // One ACTION_DOWN at (1, 1) is what these fields need to react: the tests expect a toast
        // or a popup from it, with no click.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0));
    }

    private static void fill(SellActivity activity) {
        field(activity, R.id.product_name).setText("Maize");
        field(activity, R.id.product_details).setText("Ten bags");
        // Typed without commas; the price watcher regroups it, so the backend should receive
        // 1,500,000.
        field(activity, R.id.product_price).setText("1500000");
        field(activity, R.id.phone_number).setText("0712345678");
        field(activity, R.id.region).setText("Arusha");
        field(activity, R.id.district).setText("Meru");
        field(activity, R.id.streetarea).setText("Usa River");
    }

    private SweetAlertDialog submitAndWait(final SellActivity activity) throws Exception {
        activity.findViewById(R.id.btn_submit).performClick();
        // The dialog appears only after the backend's reply reaches the main thread, so waitFor
        // keeps running the looper until then.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void closesWhenNotSignedIn() {
        // Built with no login flag and no current user; the toast and finishing are expected
        // during setup itself.
        SellActivity activity = Robolectric.buildActivity(SellActivity.class).setup().get();

        assertEquals("Login Required", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picksRegionThenItsDistrict() {
        SellActivity activity = signedIn();
        touch(field(activity, R.id.district));
        // Touching district before a region gives only a toast and leaves the district popup
        // unused.
        assertEquals("Select Region First", ShadowToast.getTextOfLatestToast());

        touch(field(activity, R.id.region));
        // Index 2 of the region list is expected to be Arusha; the district list then holds that
        // region's districts, where index 1 is Arusha Urban.
        activity.listPopupWindow.performItemClick(2);
        assertEquals("Arusha", field(activity, R.id.region).getText().toString());

        touch(field(activity, R.id.district));
        activity.listPopupWindow2.performItemClick(1);
        assertEquals("Arusha Urban", field(activity, R.id.district).getText().toString());
    }

    @Test
    public void groupsThePriceByThousands() {
        EditText price = field(signedIn(), R.id.product_price);
        price.setText("1500000");
        assertEquals("1,500,000", price.getText().toString());
        // The watcher sees "1,500,0007", strips the commas to 15000007 and regroups it as
        // 15,000,007, so commas it added earlier never count as typed digits.
        price.append("7");
        assertEquals("15,000,007", price.getText().toString());
    }

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSent() {
        SellActivity activity = signedIn();
        fill(activity);
        // Only the name is emptied after fill, so the error must land on that field; no dialog at
        // all means nothing was sent.
        field(activity, R.id.product_name).setText("");

        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("Product name required!", field(activity, R.id.product_name).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsThePickedImage() throws Exception {
        SellActivity activity = signedIn();
        activity.findViewById(R.id.cv_image_holder).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The tap opens a chooser rather than one picker; its reply below is faked with code 2008
        // and "myData", the form Gallery and Camera use.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, 2008, new Intent().putExtra("myData", Uri.fromFile(photo).toString()));

        // A picked image swaps the empty holder for the one that shows the image.
        assertEquals(View.GONE, activity.findViewById(R.id.cv_image_holder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_image_holder_ready).getVisibility());
        assertEquals(30, ((android.widget.ImageView) activity.findViewById(R.id.image_sells_ready)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void uploadsTheSellAndOkClearsTheForm() throws Exception {
        SellActivity activity = signedIn();
        fill(activity);

        SweetAlertDialog dialog = submitAndWait(activity);

        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        assertEquals("Maize", backend.sells().get(0).get("product_name"));
        // The price reaches the backend as the field shows it, commas included.
        assertEquals("1,500,000", backend.sells().get(0).get("price"));
        // fill never sets the email, so this value comes from the signed-in user.
        assertEquals("asha@example.com", backend.sells().get(0).get("email"));
        // Confirming the success dialog empties the form, checked on a typed field and on one
        // filled from a popup.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("", field(activity, R.id.product_name).getText().toString());
        assertEquals("", field(activity, R.id.region).getText().toString());
    }

    @Test
    public void showsTheBackendsError() throws Exception {
        SellActivity activity = signedIn();
        fill(activity);
        // Emptying the email that came from the signed-in user makes the backend refuse the sell;
        // the error dialog must show the backend's message word for word.
        field(activity, R.id.user_email).setText("");

        SweetAlertDialog dialog = submitAndWait(activity);

        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
        assertEquals("email is required", ((android.widget.TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // A refused sell leaves nothing stored.
        assertTrue(backend.sells().isEmpty());
    }
}
