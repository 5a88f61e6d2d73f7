/*
 * Retrofit interface: one form-encoded POST to sells/sells.php, sending an offset field and
 * expecting a Product list.
 */
package com.jallaro.greenagric.network;

import com.jallaro.greenagric.model.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("sells/sells.php")
    Call<List<Product>> getProduct(@Field("offset") int offset);
}
