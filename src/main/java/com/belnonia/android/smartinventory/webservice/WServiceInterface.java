package com.belnonia.android.smartinventory.webservice;

import retrofit2.Call;
import retrofit2.q.e_2;
import retrofit2.q.r;

public interface WServiceInterface {

    @e_2("checkAppleProjectLicense")
    Call<Object> checkAppleProjectLicense(@r("email") String email);

    /**
     * All values are sent as strings, so the quantities are formatted before the call.
     */
    @e_2("sendQuantityWarningEmail")
    Call<Void> sendQuantityWarningEmail(
            @r("email") String email,
            @r("itemName") String itemName,
            @r("cq") String currentQuantity,
            @r("aq") String alertQuantity);

}
