package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

/**
 * Stand-in for com.google.api.client.extensions.android.http.AndroidHttp (Google API client for Android),
 * which ImportExportActivity uses.
 */
public class AndroidHttp {

    private AndroidHttp() {
    }

    public static HttpTransport newCompatibleTransport() {
        return new HttpTransport();
    }
}
