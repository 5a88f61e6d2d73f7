/*
 * Holds the app's shared string constants: intent action names and component-style names built by
 * appending suffixes to one package prefix, and plain keys used to read and write fields such as
 * user details, listed items and product details.
 */
package com.jallaro.greenagric.extras;

public class Config {

    /**
     * The prefix is static and non-final, but each derived constant below copies it when the class
     * initializes, so changing this field later does not alter them.
     */
    private static String packagePrefix = "com.jallaro.greenagric";

    /**
     * For example, this yields "com.jallaro.greenagric.intent.action.CAMERA". The prefix must stay
     * declared above these lines because static fields are initialized in textual order.
     */
    public static final String CHOOSE_FROM_CAMERA_ACTION = packagePrefix + ".intent.action.CAMERA";
    public static final String CHOOSE_FROM_GALLERY_ACTION = packagePrefix + ".intent.action.GALLERY";

    public static final String CHOOSE_FROM_CAMERA_ACTION_PACKAGE_NAME = packagePrefix + ".Camera";
    public static final String CHOOSE_FROM_GALLERY_ACTION_PACKAGE_NAME = packagePrefix + ".Gallery";

    public static final String KEY_UID = "unique_fid";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_REGION = "region";
    public static final String KEY_DISTRICT = "district";

    public static final String KEY_ITEM = "item";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_PRICE = "price";
    public static final String KEY_POSITION = "position";
    public static final String KEY_AREA = "area";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_CONTACT = "contact";

    public static final String KEY_IDENTIFIER = "identifier";
    public static final String KEY_PRODUCT_NAME = "product_name";
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DETAILS = "details";
    public static final String KEY_ICON = "icon";
}
