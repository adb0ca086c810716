/*
 * Retrofit endpoint definitions: each method is a GET whose arguments become query-string values,
 * and each returns a Call that the caller executes or enqueues.
 */
package com.belnonia.android.smartinventory.webservice;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WServiceInterface {

    @GET("checkAppleProjectLicense")
    Call<Object> checkAppleProjectLicense(@Query("email") String email);

    @GET("sendQuantityWarningEmail")
    Call<Void> sendQuantityWarningEmail(
            @Query("email") String email,
            @Query("itemName") String itemName,
            @Query("cq") String currentQuantity,
            @Query("aq") String alertQuantity);

}
