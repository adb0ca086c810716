package f.d.c.a.a.a.b;

import com.google.api.client.http.HttpTransport;

/**
 * Stand-in for com.google.api.client.extensions.android.http.AndroidHttp (Google API client for Android)
 * under its minified name f.d.c.a.a.a.b.a, which ImportExportActivity uses.
 */
public class a {

    private a() {
    }

    public static HttpTransport newCompatibleTransport() {
        return new HttpTransport();
    }
}
