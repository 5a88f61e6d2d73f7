/*
 * Builds a new Retrofit client on each call, reading the server setting at that moment, so a
 * changed URL applies to the next call; Gson converts the JSON replies.
 */
package com.jallaro.greenagric.network;

import com.jallaro.greenagric.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit implementation of ApiInterface on the server setting.
 */
public class ApiClient {

    public static ApiInterface getApiInterface() {
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
