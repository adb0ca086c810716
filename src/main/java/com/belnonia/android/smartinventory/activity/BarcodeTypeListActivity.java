package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.adapter.BarcodeTypeAdapter;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ThemeColors;

/**
 * Lists the barcode formats the app can generate; tapping one stores it as the output barcode
 * type (BarcodeTypeAdapter does that).
 */
public class BarcodeTypeListActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_type_list);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_barcode_type_list");
        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.change_barcode_type, true);
        ThemeColors.applyThemeWithTabs(-1, null, this);

        InventoryUtils.setupRecyclerView(this, recycleView, new BarcodeTypeAdapter(this));
    }
}
