/*
 * Shows a page described by intent extras. It either hands HTMLAddress to an external browser and
 * finishes, or places a WebPageFragment built from HTMLAddress and FileName in
 * R.id.relativeLayout. The license-detail path can also show a text view above the fragment. When
 * an address exists, the options menu adds an item that opens it in a browser.
 */
package com.belnonia.android.smartinventory.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.fragment.WebPageFragment;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class WebPageActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Read in onCreate. It also decides whether the options menu is inflated.
     */
    private String htmlAddress;

    /**
     * Any exception from startActivity, such as when no app can open the address, produces a toast
     * naming the address. finish runs only after a successful start.
     */
    private void openInBrowser(String address, boolean finish) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
            if (finish)
                finish();
        } catch (Exception ignored) {
            InventoryUtils.showToast(getString(R.string.no_browser_warning, address), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_detail);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_web_view");

        //get the activity title
        final int pageTitle = getIntent().getIntExtra("PageTitle", R.string.empty);

        //setup toolbar and the activity title
        InventoryUtils.setupToolbarWithResTitle(this, toolbar, pageTitle, true);

        // FileName and HTMLAddress may be null; both are passed to WebPageFragment.newInstance as
        // read.
        final String fileName = getIntent().getStringExtra("FileName");
        htmlAddress = getIntent().getStringExtra("HTMLAddress");
        final boolean openWithWebApp = getIntent().getBooleanExtra("OpenWithWebApp", false);
        boolean openLicenseDetail = getIntent().getBooleanExtra("OpenLicenseDetail", false);

        // The browser path needs both the flag and an address. With the flag but no address,
        // control falls through to the fragment paths. If the browser cannot start, no fragment is
        // added.
        if (openWithWebApp && htmlAddress != null) {
            openInBrowser(htmlAddress, true);
        } else if (openLicenseDetail) {

            //set text view text
            final int pageText = getIntent().getIntExtra("PageText", R.string.empty);

            // A PageText of 0 keeps the text view hidden.
            if (pageText != 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(pageText));
            }

            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.relativeLayout, WebPageFragment.newInstance(htmlAddress, fileName), WebPageFragment.class.getName());
            // No back-stack entry is added, so Back leaves the activity instead of removing the
            // fragment.
            fragmentTransaction.disallowAddToBackStack();
            fragmentTransaction.commit();
        } else {

            // The same fragment setup as the license path, but without the text view.
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.relativeLayout, WebPageFragment.newInstance(htmlAddress, fileName), WebPageFragment.class.getName());
            fragmentTransaction.disallowAddToBackStack();
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // With no address, no menu items are added, so the export item cannot be selected.
        if (htmlAddress != null)
            menuInflater.inflate(R.menu.menu_quantity_history, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menuButtonExport:

                // Opens the address but keeps this activity open, unlike the OpenWithWebApp path.
                openInBrowser(htmlAddress, false);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
