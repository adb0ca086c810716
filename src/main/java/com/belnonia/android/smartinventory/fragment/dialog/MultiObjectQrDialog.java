/*
 * Shows the object references found in one scanned code value as a list, and reports the one the
 * user taps. newInstance puts the raw value into the fragment arguments under "BarcodeValue" and
 * assigns the listener directly to a field. onCreateDialog reads the value back, passes it to
 * ObjectReferenceHelper.findReferences to fill the adapter, and wraps the list in an AlertDialog.
 * A tap on a row calls the listener with the type and id, then closes the dialog.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.adapter.BaseModelAdapter;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ObjectReferenceHelper;

public class MultiObjectQrDialog extends DialogFragment {

    public interface OnObjectSelectedListener {
        void onObjectSelected(AppConstants.ObjectType objectType, String id);
    }

    /**
     * Receives the chosen reference; when null, a tap only closes the dialog.
     */
    private OnObjectSelectedListener listener;

    public static MultiObjectQrDialog newInstance(String rawValue, OnObjectSelectedListener listener) {
        final Bundle args = new Bundle();
        args.putString("BarcodeValue", rawValue);

        final MultiObjectQrDialog dialog = new MultiObjectQrDialog();
        dialog.setArguments(args);

        dialog.listener = listener;

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();

        //setup the content view
        final View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_recycler_view, null);
        final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        //load data
        final String rawValue = getArguments().getString("BarcodeValue");

        //create list adapter
        final BaseModelAdapter objectAdapter = new BaseModelAdapter(
                activity,
                ObjectReferenceHelper.findReferences(rawValue),
                (objectTypeId, id) -> {
                    // Without this check a dialog created with a null listener would throw on tap;
                    // dismiss below still runs either way.
                    if (listener != null) {
                        listener.onObjectSelected(objectTypeId, id);
                    }
                    //dismiss the dialog
                    dismiss();
                }
        );
        // The adapter must be attached here, before the dialog is built around contentView, so the
        // list is filled when the dialog first shows.
        InventoryUtils.setupRecyclerView(activity, recyclerView, objectAdapter);

        // Title and body are the multi-code string and the list view; R.string.cancel is the only
        // button label given, and no button callbacks are passed.
        final androidx.appcompat.app.AlertDialog dialog = InventoryUtils
                .showDialogWithResource(
                        activity,
                        R.string.multi_obj_qr_code,
                        contentView,
                        0,
                        R.string.cancel,
                        null,
                        false,
                        0,
                        null,
                        false);
        InventoryUtils.setDialogSoftInputVisible(dialog);

        return dialog;
    }

}
