package com.belnonia.android.smartinventory.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ThemeColors;

/**
 * About page: the app's version.
 */
public class AboutUsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewAppVersion)
    TextView textViewAppVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_about_us");
        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.about_us, true);
        ThemeColors.applyThemeWithTabs(3, null, this);

        try {
            textViewAppVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
