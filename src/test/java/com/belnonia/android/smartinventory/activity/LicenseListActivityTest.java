package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseListActivityTest {

    @Test
    public void aLicenceRowOpensItsCopyrightAndLicenceText() throws Exception {
        LicenseListActivity list = Robolectric.buildActivity(LicenseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);

        // Setup has already laid the list out, so the first row exists as a child and its holder
        // can be tapped.
        rows.getChildAt(0).findViewById(R.id.linearLayoutItemHolder).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        // Running the looper lets posted work, such as the web view load, happen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.license_androidx_copyright), ((TextView) page.findViewById(R.id.textView)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/licenseApache.html", url);
        // The loaded URL is turned back into an asset path by cutting the asset prefix, so the
        // check reads the same file the web view was given.
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text.contains("Apache License") && text.contains("Version 2.0"));
        }
    }
}
