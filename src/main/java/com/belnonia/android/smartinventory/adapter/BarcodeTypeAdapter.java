/*
 * Lists the barcode formats from InventoryUtils as radio-button rows with a sample image. The
 * checked row always follows the output barcode type stored in user preferences. Tapping a row
 * stores that format's ordinal and redraws every row, so the old choice clears and the new one
 * shows as checked.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.BarcodeOption;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.UserPreferences;

import java.util.ArrayList;

public class BarcodeTypeAdapter extends RecyclerView.Adapter<BarcodeTypeAdapter.MyViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<BarcodeOption> items;
    /**
     * Read once from the app settings; the chosen type lives there as an enum ordinal, not in the
     * adapter.
     */
    private UserPreferences preferences;

    public BarcodeTypeAdapter(AppCompatActivity activity) {
        this.activity = activity;
        items = InventoryUtils.getBarcodeFormatItems();
        preferences = MainApp.getInstance().getSettings();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BarcodeOption item = items.get(position);
        // Underscores in the title are shown as spaces, so a title "A_B" reads "A B".
        holder.radioButtonBarcodeType.setText(activity.getString(item.getTitleRes()).replace("_", " "));
        holder.imageViewBarcodeImage.setImageResource(item.getDrawableRes());
        // A row is checked only when the stored ordinal equals its format's ordinal. Reordering
        // the format enum would therefore change which row a stored value selects.
        holder.radioButtonBarcodeType.setChecked(preferences.getOutputBarcodeType() == item.getBarcodeFormat().ordinal());
        holder.constraintLayoutBarcodeType.setOnClickListener(view -> {
            preferences.setOutputBarcodeType(item.getBarcodeFormat().ordinal());
            // The whole list is redrawn because the row that was checked before can be anywhere
            // and must be unchecked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_type, parent, false);
        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.constraintLayoutBarcodeType)
        ConstraintLayout constraintLayoutBarcodeType;
        @BindView(R.id.radioButtonBarcodeType)
        RadioButton radioButtonBarcodeType;
        @BindView(R.id.imageViewBarcodeImage)
        ImageView imageViewBarcodeImage;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
