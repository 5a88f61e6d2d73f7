/*
 * Holds one entry of the sells list as Gson fills it from the backend's JSON; Gson sets the fields
 * directly, so there are no setters or constructor.
 */
package com.jallaro.greenagric.model;

import com.google.gson.annotations.SerializedName;

/**
 * One product for sale, as the backend's sells list gives it.
 */
public class Product {

    /**
     * Only product_id and product_name have their own JSON keys; every other field is matched by
     * its Java name, so renaming one changes the key it reads. A key absent from the JSON leaves
     * its field null.
     */
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String productName;
    private String price;
    private String details;
    private String image;
    private String region;
    private String district;
    private String area;
    private String contact;
    private String email;
    private String name;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getDetails() {
        return details;
    }

    public String getImage() {
        return image;
    }

    public String getRegion() {
        return region;
    }

    public String getDistrict() {
        return district;
    }

    public String getArea() {
        return area;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
