package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.c;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.detail.GroupDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.TagDetailActivity;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class NewObjectDialog extends c {

    public static NewObjectDialog newInstance(String barcodeValue) {
        final NewObjectDialog dialog = new NewObjectDialog();
        final Bundle args = new Bundle();
        args.putString("BarcodeValue", barcodeValue);
        dialog.m(args);

        return dialog;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        final String barcodeValue = v().getString("BarcodeValue");

        final Activity activity = c();
        final View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_new_object, null);
        final RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);

        int titleId;
        // An empty value hides the info text and uses the plain add title.
        if (barcodeValue == null || !barcodeValue.isEmpty()) {
            titleId = R.string.add_new_from_qr;
        } else {
            titleId = R.string.add_new_object;
            final TextView textViewInfo = contentView.findViewById(R.id.textViewInfo);
            textViewInfo.setVisibility(View.GONE);
        }

        return InventoryUtils
                .showDialogWithResource(
                        activity,
                        titleId,
                        contentView,
                        0,
                        R.string.choose,
                        (positiveDialog, positiveId) -> {
                            Intent intent = null;
                            String category = null;
                            // The checked radio button picks the detail screen. Each screen
                            // receives "BarcodeValue", even when it is null.
                            switch (radioGroup.getCheckedRadioButtonId()) {
                                case R.id.radioButtonItem:
                                    category = "item";
                                    intent = new Intent(activity, ItemDetailActivity.class);
                                    intent.putExtra("BarcodeValue", barcodeValue);
                                    break;
                                case R.id.radioButtonGroup:
                                    category = "group";
                                    intent = new Intent(activity, GroupDetailActivity.class);
                                    intent.putExtra("BarcodeValue", barcodeValue);
                                    break;
                                case R.id.radioButtonTag:
                                    category = "tag";
                                    intent = new Intent(activity, TagDetailActivity.class);
                                    intent.putExtra("BarcodeValue", barcodeValue);
                                    break;
                                // No selection shows a toast and leaves intent null, so no
                                // activity is started.
                                default:
                                    InventoryUtils.showToastResource(R.string.select_category, false);
                                    break;
                            }

                            InventoryUtils.trackEvent(null, category, "create_new_from_code", null);
                            if (intent != null) {
                                a(intent);
                            }
                        },
                        true,
                        R.string.cancel,
                        null,
                        false
                );
    }

}
