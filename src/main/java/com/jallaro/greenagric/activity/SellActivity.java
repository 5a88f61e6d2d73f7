/*
 * Lets a signed-in user list a product for sale: the form is filled in, a photo is picked and the
 * item is posted to the server as form fields with the image inlined as Base64 JPEG. onCreate
 * checks the session and then wires every view, and onStart fills name and email from the current
 * Firebase user. Taps on any image area open a chooser whose result lands in onActivityResult, and
 * the region popup feeds onTouch, which loads the matching district list into regionArray for the
 * district popup to index. Submit validates the fields and hands them to addSells, which shows a
 * progress dialog until the response decides between a success or failure alert.
 */
package com.jallaro.greenagric.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jallaro.greenagric.MyApplication;
import com.jallaro.greenagric.R;
import com.jallaro.greenagric.SessionManager;
import com.jallaro.greenagric.art.NumberTextWatcher;
import com.jallaro.greenagric.extras.Config;
import com.jallaro.greenagric.network.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SellActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    private static final String TAG = SellActivity.class.getSimpleName();

    private SessionManager session;

    private Toolbar toolbar;

    private FirebaseAuth mAuth;


    private EditText inputFullName,inputEmail, inputPhone, inputRegion, inputDistrict, inputStreetArea, productName,productDetails,price;
    private Button btnSubmit;
    private ImageView imageView,imageViewReady;
    private CardView cardView,cardViewReady;
    private ProgressDialog pDialog;

    private RelativeLayout promptView;
    private RelativeLayout promptView2;

    ListPopupWindow listPopupWindow;
    ListPopupWindow listPopupWindow2;

    private static final int CAMERA_REQUEST = 2;


    /**
     * Request code given to startActivityForResult in showImageIntentList and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 1;
    public static final int IMAGE_POP_UP = 1;
    /**
     * Result code the picker activity must return for its image to be shown; onActivityResult
     * ignores any other code, including RESULT_OK.
     */
    private final int IMAGE_RESULT = 2008 ;

    // Regions
    String[] regionsList = new String[]{
            "Dar es Salaam", "Pwani", "Arusha","Mwanza","Mbeya","Tanga"
    };

    /**
     * District list currently loaded in listPopupWindow2, set by onTouch and read by position in
     * its click listener. It is null until a known region is chosen and the district field
     * touched. Each regionsList entry must equal a case label in onTouch exactly, or that region
     * gets no district list.
     */
    String[] regionArray = null;

    // Dar Es Salaam Districts
    String[] darList = new String[]{"Ilala","Kinondoni","Temeke","Kigamboni","Ubungo"};

    // Pwani Districts
    String[] pwaniList = new String[]{"Bagamoyo","Kibaha","Kisarawe","Mafia","Mkuranga", "Rufiji"};

    // Arusha Districts
    String[] arushaList = new String[]{"Meru","Arusha Urban", "Arusha Rural", "Karatu","Longido","Monduli", "Ngorongoro"};

    // Mwanza Districts
    String[] mwanzaList = new String[]{"Ilemela", "Kwimba","Magu","Misungwi","Nyamagana","Sengerema","Ukerewe"};

    // Mbeya Districts
    String[] mbeyaList = new String[]{"Busokelo","Chunya","Kyela","Mbarali","Mbeya Urban", "Mbeya Rural","Rungwe",};

    // Tanga Districts
    String[] tangaList = new String[]{"Tanga City", "Handeni Urban","Handeni Rural ","Kilindi","Korogwe Urban",
        "Korogwe Rural","Lushoto","Muheza","Mkinga","Pangani"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);

        mAuth = FirebaseAuth.getInstance();

        // For Toolbar purpose
        toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar() is non-null here only because the toolbar was just installed as
        // the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // finish() only schedules the close and does not return from onCreate, so initialize()
        // still runs in this call.
        checkStatus();

        initialize();
    }

    private void checkStatus(){
        session = new SessionManager(getApplicationContext());
        if(!session.isLoggedIn()){
            MyApplication.toast("Login Required");
            finish();
        }
    }

    /**
     * Binds every form view and installs all listeners; it must run after setContentView, since
     * each findViewById looks inside that layout.
     */
    public void initialize(){
        session = new SessionManager(getApplicationContext());
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // perform all assignment of inputs declarations to and from layout
        promptView = findViewById(R.id.prompt_view1);
        promptView2 = findViewById(R.id.prompt_view2);


        cardView = findViewById(R.id.cv_image_holder);
        cardViewReady = findViewById(R.id.cv_image_holder_ready);

        // User Information Variables handler
        productName = findViewById(R.id.product_name);
        productDetails = findViewById(R.id.product_details);
        price = findViewById(R.id.product_price);
        // The price later sent to the server is whatever text this watcher leaves in the field,
        // not a parsed number.
        price.addTextChangedListener(new NumberTextWatcher(price));
        inputFullName = findViewById(R.id.user_name);
        inputEmail = findViewById(R.id.user_email);
        inputPhone = findViewById(R.id.phone_number);
        inputRegion = findViewById(R.id.region);
        inputDistrict = findViewById(R.id.district);
        inputStreetArea = findViewById(R.id.streetarea);
        btnSubmit = findViewById(R.id.btn_submit);

        imageView = findViewById(R.id.image_sells);
        imageViewReady = findViewById(R.id.image_sells_ready);

        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        // Button click Listener
        btnSubmit.setOnClickListener(this);

        cardView.setOnClickListener(this);

        promptView.setOnClickListener(this);

        imageView.setOnClickListener(this);
        imageViewReady.setOnClickListener(this);
        promptView2.setOnClickListener(this);

        // Region and district pickers
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAnchorView(inputRegion);
        listPopupWindow.setOnItemClickListener(this);
        inputRegion.setOnTouchListener(this);

        listPopupWindow2 = new ListPopupWindow(this);
        listPopupWindow2.setAnchorView(inputDistrict);
        // The position i indexes regionArray, which onTouch sets to the same array it gives this
        // popup's adapter, so the row tapped and the text set always match.
        listPopupWindow2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listPopupWindow2.dismiss();
                inputDistrict.setText(regionArray[i]);
            }
        });
        // Both location fields open their lists through onTouch rather than the keyboard.
        inputDistrict.setOnTouchListener(this);

    }


    /**
     * The isShowing checks let showDialog and hideDialog be called in any order without showing or
     * dismissing twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Builds two explicit intents aimed at this app's camera and gallery components named in
     * Config, then offers both in one system chooser. The last intent is removed to become the
     * chooser's main target and the rest go in EXTRA_INITIAL_INTENTS, so with two intents the
     * gallery one is the target and the camera one is listed first. The result comes back to
     * onActivityResult under REQUEST_CODE_IMAGE.
     */
    public void showImageIntentList() {
        ArrayList<Intent> intentList = new ArrayList<>();

        Intent i1 = new Intent(Config.CHOOSE_FROM_CAMERA_ACTION);
        i1.setComponent(new ComponentName(this, Config.CHOOSE_FROM_CAMERA_ACTION_PACKAGE_NAME));
        intentList.add(i1);

        Intent i2 = new Intent(Config.CHOOSE_FROM_GALLERY_ACTION);
        i2.setComponent(new ComponentName(this, Config.CHOOSE_FROM_GALLERY_ACTION_PACKAGE_NAME));
        intentList.add(i2);


        if (intentList.isEmpty())
            MyApplication.toast("No apps can perform this action");

        else {
            Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), "Choose from ...");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
            startActivityForResult(chooserIntent, REQUEST_CODE_IMAGE);
        }
    }

    /**
     * Clears the product and contact fields after a successful upload; name, email and the chosen
     * image stay in place for the next item.
     */
    public void deleteFields(){
        productName.setText("");
        productDetails.setText("");
        price.setText("");
        inputPhone.setText("");
        inputRegion.setText("");
        inputDistrict.setText("");
        inputStreetArea.setText("");
    }

    /**
     * POSTs one listing to add_sells.php on the configured server, sending the ten arguments as
     * form fields under the keys in getParams. The progress dialog stays up until either listener
     * runs; the reply is expected as JSON with a boolean "error" and, when true, an "error_msg"
     * string.
     */
    public void addSells(final String email, final String name,final String productName, final String price,
                       final String details, final String image,final String region, final String district, final String area,
                         final String contact) {

        // Tag used to cancel the request
        String tag_string_req = "req_addsells";

        pDialog.setMessage("Please wait ...");
        showDialog();

        // The request is added to the shared queue under tag_string_req, so it can be cancelled by
        // that tag.
        StringRequest strReq = new StringRequest(Request.Method.POST,
            MyApplication.getServerUrl() + "add_sells.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // The dialog is hidden before parsing, so a reply that is not JSON, or lacks the
                // "error" key, still clears the spinner and is only reported by toast from the
                // catch block.
                hideDialog();

                try {

                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        new SweetAlertDialog(SellActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Successfully")
                            .setContentText("One Item has been uploaded")
                            .setConfirmText("OK")
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Fields are cleared only once the user confirms the success
                                    // alert, not when the reply arrives.
                                    deleteFields();
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();

                    } else {
                        String errorMsg = jObj.getString("error_msg");

                        new SweetAlertDialog(SellActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Failed")
                            .setContentText(errorMsg)
                            .setConfirmText("OK")
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();

                    }
                } catch (JSONException e) {
                    // JSON error
                    MyApplication.toast(e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx replies end here, with the dialog closed and the
                // Volley error text shown in a toast.
                hideDialog();
                MyApplication.toast("Error \n" + error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("name", name);
                params.put("product_name", productName);
                params.put("price", price);
                params.put("details", details);
                params.put("image", image);
                params.put("region", region);
                params.put("district", district);
                params.put("area", area);
                params.put("contact", contact);
                return params;
            }

        };

        // Adding request to request queue
        VolleySingleton.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Runs each time the activity becomes visible, so name and email are reset to the Firebase
     * profile values on every return; with no signed-in user the fields are left unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if(currentUser != null){
            String name = currentUser.getDisplayName();
            String email = currentUser.getEmail();
            inputFullName.setText(name);
            inputEmail.setText(email);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen rather than opening a parent activity.
            case android.R.id.home:
                // go home
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The photo is encoded before any field is checked. It is read from imageViewReady as
            // a bitmap, compressed to JPEG at quality 100 and encoded with Base64.DEFAULT, which
            // breaks the text into lines, and is sent as the "image" field.
            case R.id.btn_submit:
                // Image
                Bitmap bmp = ((BitmapDrawable) imageViewReady.getDrawable()).getBitmap();

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
                byte[] imageByte = byteArrayOutputStream.toByteArray();
                String image = Base64.encodeToString(imageByte,Base64.DEFAULT);

                //Retrieve data from inputs
                String emailString = inputEmail.getText().toString().trim();
                String nameString = inputFullName.getText().toString().trim();
                String productNameString = productName.getText().toString().trim();
                String amountString = price.getText().toString().trim();
                String detailsString = productDetails.getText().toString().trim();
                String regionString = inputRegion.getText().toString().trim();
                String districtString = inputDistrict.getText().toString().trim();
                String areaString = inputStreetArea.getText().toString().trim();
                String contact = inputPhone.getText().toString();

                //validate the data
                if (productName.getText().toString().length() == 0) {
                    productName.setError("Product name required!");
                }
                else if (productDetails.getText().toString().length() == 0) {
                    productDetails.setError("Product details required!");
                }
                else if (price.getText().toString().length() == 0) {
                    price.setError("Product price required!");
                }
                else if (inputFullName.getText().toString().length() == 0) {
                    inputFullName.setError("User Name required!");
                }
                else if (inputPhone.getText().toString().length() == 0) {
                    inputPhone.setError("Phone number required!");
                }
                else if (inputRegion.getText().toString().length() == 0) {
                    inputRegion.setError("Region required!");
                }
                else if (inputDistrict.getText().toString().length() == 0) {
                    inputDistrict.setError("District required!");
                }
                else if (inputStreetArea.getText().toString().length() == 0) {
                    inputStreetArea.setError("Street / Area required!");
                }
                else {
                    // upload the item
                    addSells(emailString,nameString,productNameString,amountString,detailsString,image,regionString,districtString, areaString,contact);
                }

                break;



            // Each of the five image views and prompts opens the same chooser, so any tap on the
            // photo area, before or after a pick, can replace the image.
            case R.id.cv_image_holder:
                showImageIntentList();

                break;

            case R.id.image_sells_ready:
                showImageIntentList();
                break;

            case R.id.image_sells:
                showImageIntentList();
                break;

            case R.id.prompt_view1:
                showImageIntentList();
                break;

            case R.id.prompt_view2:
                showImageIntentList();
                break;
        }
    }

    /**
     * Fires for every touch event on the two fields, so the adapter is rebuilt and the popup shown
     * again on each one. Returning true consumes the event, so the EditText's own touch handling
     * does not run and the fields are filled only through the popups.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (view.getId()) {
            case R.id.region:
                listPopupWindow.setAdapter(new ArrayAdapter<>(this,
                    R.layout.list_item, regionsList));
                listPopupWindow.show();
                break;

            case R.id.district:
                // District Spinner Handler
                final String regionSelected = inputRegion.getText().toString().trim();
                // The trimmed region text is matched exactly against the case labels. Empty text
                // gives a toast, and any other unknown text matches no case, so no popup appears
                // and regionArray keeps its earlier list. For example, after picking "Pwani",
                // regionArray becomes pwaniList and tapping row 2 sets the district to "Kisarawe".
                switch (regionSelected){
                    case "":
                        MyApplication.toast("Select Region First");
                        break;

                    case "Dar es Salaam":
                        // Dar District List
                        listPopupWindow2.setAdapter(new ArrayAdapter<>(this,
                            R.layout.list_item, darList));
                        listPopupWindow2.show();
                        regionArray = darList;
                        break;

                    case "Pwani":
                        // Display Pwani Districts
                        listPopupWindow2.setAdapter(new ArrayAdapter<>(this,
                            R.layout.list_item, pwaniList));
                        listPopupWindow2.show();
                        regionArray = pwaniList;
                        break;

                    case "Arusha":
                        // Display Arusha Districts
                        listPopupWindow2.setAdapter(new ArrayAdapter<>(this,
                            R.layout.list_item, arushaList));
                        listPopupWindow2.show();
                        regionArray = arushaList;
                        break;

                    case "Mwanza":
                        // Display Mwanza Districts
                        listPopupWindow2.setAdapter(new ArrayAdapter<>(this,
                            R.layout.list_item, mwanzaList));
                        listPopupWindow2.show();
                        regionArray = mwanzaList;
                        break;

                    case "Mbeya":
                        // Display Mbeya Districts
                        listPopupWindow2.setAdapter(new ArrayAdapter<>(this,
                            R.layout.list_item, mbeyaList));
                        listPopupWindow2.show();
                        regionArray = mbeyaList;
                        break;

                    case "Tanga":
                        // Display Tanga Districts
                        listPopupWindow2.setAdapter(new ArrayAdapter<>(this,
                            R.layout.list_item, tangaList));
                        listPopupWindow2.show();
                        regionArray = tangaList;
                        break;
                }
                break;

        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_IMAGE paired with IMAGE_RESULT is handled; cancelled or other results
        // leave the current image and cards unchanged.
        switch (requestCode) {

            case REQUEST_CODE_IMAGE:
                switch (resultCode) {
                    // Image picked or taken
                    case IMAGE_RESULT:
                        // Clearing the URI first makes the next setImageURI reload the picture
                        // even when the picker returns the same URI as last time, since ImageView
                        // skips a repeat of its current URI.
                        imageViewReady.setImageURI(null);
                        // Swaps the empty placeholder card for the card showing the chosen image,
                        // which is the view submit reads the bitmap from.
                        cardView.setVisibility(View.GONE);
                        cardViewReady.setVisibility(View.VISIBLE);

                        // The picker returns the image location as a URI string in the "myData"
                        // extra.
                        String imageUriString = data.getStringExtra("myData");
                        Uri imageUri = Uri.parse(imageUriString);
                        imageViewReady.setImageURI(imageUri);
                        break;
                }
                break;
        }
    }

    private enum LoginState {
        REGISTER_OK, ANY_FALSE
    }

    /**
     * Handles picks from the region popup only, since the district popup has its own listener. It
     * puts regionsList[i] into the region field and moves focus to the district field as the next
     * step.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        listPopupWindow.dismiss();
        inputRegion.setText(regionsList[i]);
        inputRegion.clearFocus();
        inputDistrict.requestFocus();
    }
}
