/*
 * Asks which kind of object to create (item, group or tag) and opens the matching detail activity,
 * passing the scanned value along. The value arrives through the "BarcodeValue" argument and
 * decides the title and whether the info text shows. The radio group is read only when the choose
 * button is pressed, inside the button callback.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.detail.GroupDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.TagDetailActivity;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class NewObjectDialog extends DialogFragment {

    public static NewObjectDialog newInstance(String barcodeValue) {
        final NewObjectDialog dialog = new NewObjectDialog();
        final Bundle args = new Bundle();
        args.putString("BarcodeValue", barcodeValue);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String barcodeValue = getArguments().getString("BarcodeValue");

        final Activity activity = getActivity();
        final View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_new_object, null);
        final RadioGroup radioGroup = contentView.findViewById(R.id.radioGroup);

        // A non-empty value gets the from-code title; null or "" gets the generic title, and the
        // info text is hidden because there is no code to describe.
        int titleId;
        if (barcodeValue != null && !barcodeValue.isEmpty()) {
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
                            // getCheckedRadioButtonId returns -1 when no button is checked, which
                            // falls to default: a toast is shown and intent stays null.
                            switch (radioGroup.getCheckedRadioButtonId()) {
                                case R.id.radioButtonItem:
                                    category = "item";
                                    intent = new Intent(activity, ItemDetailActivity.class);
                                    // The value is passed as-is, so it may be null when the dialog
                                    // was opened without a code.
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
                                default:
                                    InventoryUtils.showToastResource(R.string.select_category, false);
                                    break;
                            }

                            // The event is logged on every press, with a null category when
                            // nothing was selected.
                            InventoryUtils.trackEvent(null, category, "create_new_from_code", null);
                            // Only a selected category starts an activity; with none selected,
                            // nothing opens.
                            if (intent != null) {
                                startActivity(intent);
                            }
                        },
                        true,
                        R.string.cancel,
                        null,
                        false
                );
    }

}
