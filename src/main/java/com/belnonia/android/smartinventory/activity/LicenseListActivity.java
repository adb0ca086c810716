package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.adapter.LicenseAdapter;
import com.belnonia.android.smartinventory.object.LicenseInfo;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ThemeColors;

import java.util.ArrayList;

/**
 * Lists the licences of the libraries the app uses; a row opens the licence text.
 */
public class LicenseListActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_list);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_license_list");
        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.licenses, true);
        ThemeColors.applyThemeWithTabs(-1, null, this);

        ArrayList<LicenseInfo> licenses = new ArrayList<>();
        licenses.add(new LicenseInfo(R.string.license_androidx, R.string.license_androidx_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_material, R.string.license_material_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_butterknife, R.string.license_butterknife_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_retrofit, R.string.license_retrofit_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_okhttp, R.string.license_okhttp_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_zxing, R.string.license_zxing_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_zxing_android_embedded, R.string.license_zxing_android_embedded_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_circle_image_view, R.string.license_circle_image_view_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_mp_android_chart, R.string.license_mp_android_chart_copyright, LicenseInfo.LicenseType.APACHE));
        licenses.add(new LicenseInfo(R.string.license_realm, R.string.license_realm_copyright, LicenseInfo.LicenseType.APACHE));
        InventoryUtils.setupRecyclerView(this, recycleView, new LicenseAdapter(this, licenses));
    }
}
