package com.belnonia.android.smartinventory.webservice;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belnonia.android.smartinventory.util.AppUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClient {

    /**
     * Built on the first getService call, then reused for every later request.
     */
    private static WServiceInterface service;

    private static ObjectMapper createMapper(){
        ObjectMapper mapper = new ObjectMapper();
        // Dates are read and written in the app's shared date format.
        mapper.setDateFormat(AppUtils.dateFormat);
        // Unknown JSON fields are ignored, so extra fields in a response do not make parsing fail.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        return mapper;
    }

    public static WServiceInterface getService(){
        if(service == null){
            buildService();
        }
        return service;
    }

    private static void buildService(){
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        Retrofit.Builder builder =  new Retrofit.Builder();
        builder.baseUrl(System.getProperty("smartinventory.api.url", "http://127.0.0.1:8765/"));
        builder.client(okHttpClientBuilder.build());
        builder.addConverterFactory(JacksonConverterFactory.create(createMapper()));
        service = builder.build().create(WServiceInterface.class);
    }

}
