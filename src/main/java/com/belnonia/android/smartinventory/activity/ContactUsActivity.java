package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.fragment.ContactUsFragment;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ThemeColors;

/**
 * Contact page: holds ContactUsFragment, which offers the FAQ and the three kinds of feedback.
 */
public class ContactUsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_contact_us");
        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.contact_us, true);
        ThemeColors.applyThemeWithTabs(3, null, this);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.relativeLayout, ContactUsFragment.newInstance(), ContactUsFragment.class.getName())
                    .commit();
        }
    }
}
