/*
 * Edits the additional fields attached to a quantity change, either for a new change or for an
 * existing history entry. newInstance marks the dialog as new and passes the decrease and close
 * flags; newInstanceForHistory passes only the history id, so all three flags read false.
 * onCreateDialog copies the arguments into fields and inflates the view, and onActivityCreated
 * then builds the CustomAreaHelper from them. The text watcher records edits in hasChanges, and
 * onDismiss offers to save those edits before the dialog closes.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.detail.DetailActivity;
import com.belnonia.android.smartinventory.util.CustomAreaHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import java.util.ArrayList;

public class QuantityAdditionalInfoDialog extends DialogFragment {

    private androidx.appcompat.app.AppCompatActivity activity;

    /**
     * Null until onActivityCreated, which is why onSaveInstanceState checks it.
     */
    private CustomAreaHelper quantityEditor;
    private View contentView;
    private String quantityHistoryId;

    private boolean isNew;
    private boolean isQuantityDecrease;
    private boolean closeActivityInside;

    /**
     * Set by the text watcher on any edit; cleared when OK saves a new entry, so the resulting
     * dismissal does not warn.
     */
    private boolean hasChanges;

    public static QuantityAdditionalInfoDialog newInstance(
            boolean closeActivityInside, boolean isQuantityDecrease, String quantityHistoryId) {
        final QuantityAdditionalInfoDialog dialog = new QuantityAdditionalInfoDialog();
        final Bundle args = new Bundle();
        args.putBoolean("IsNew", true);
        args.putBoolean("IsQuantityDecrease", isQuantityDecrease);
        args.putBoolean("CloseActivityInside", closeActivityInside);
        args.putString("QuantityHistoryID", quantityHistoryId);
        dialog.setArguments(args);
        return dialog;
    }

    public static QuantityAdditionalInfoDialog newInstanceForHistory(String quantityHistoryId) {
        final QuantityAdditionalInfoDialog dialog = new QuantityAdditionalInfoDialog();
        final Bundle args = new Bundle();
        args.putString("QuantityHistoryID", quantityHistoryId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Calls super.onDismiss directly, skipping this class's onDismiss, so the unsaved-change
     * warning cannot reappear. For a new change opened with closeActivityInside, it also finishes
     * the hosting DetailActivity.
     */
    private void dismissDialog(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isNew && closeActivityInside && getActivity() instanceof DetailActivity) {
            ((DetailActivity) getActivity()).finishActivity();
        }
    }

    /**
     * Public so code holding this dialog can attach the watcher to its fields; this class attaches
     * it nowhere itself.
     */
    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text change sets the flag, even one that restores the earlier value.
            hasChanges = true;
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on activity, contentView, quantityHistoryId and both flags having been set in onCreateDialog
        // first. Built any earlier, the helper would get nulls and false values.
        quantityEditor = new CustomAreaHelper(activity, savedInstanceState, this, contentView, quantityHistoryId, isNew, isQuantityDecrease);
        InventoryUtils.setActivitySoftInputHidden(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Wraps the current areas with Parceler under "CustomAreaQuantity"; this is skipped when
        // the helper was never built.
        if (quantityEditor != null) {
            outState.putParcelable(
                    "CustomAreaQuantity",
                    org.parceler.Parcels.wrap(ArrayList.class, quantityEditor.readAreas(true))
            );
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (androidx.appcompat.app.AppCompatActivity) getActivity();

        final LayoutInflater inflater = activity.getLayoutInflater();
        contentView = inflater.inflate(R.layout.dialog_quantity_additional_info_list, null);

        // History instances have no "IsNew", "IsQuantityDecrease" or "CloseActivityInside" keys,
        // so getBoolean returns false for each.
        isNew = getArguments().getBoolean("IsNew");
        isQuantityDecrease = getArguments().getBoolean("IsQuantityDecrease");
        closeActivityInside = getArguments().getBoolean("CloseActivityInside");
        quantityHistoryId = getArguments().getString("QuantityHistoryID");

        final androidx.appcompat.app.AlertDialog dialog = InventoryUtils
                .showDialogWithResource(
                        activity,
                        R.string.additional_field_area_for_quantity,
                        contentView,
                        0,
                        R.string.ok,
                        (positiveDialog, positiveId) -> {
                            // Only a new change is saved on OK; for a history entry OK just
                            // closes. hasChanges is cleared first so the dismissal that follows
                            // skips the warning.
                            if (isNew) {
                                hasChanges = false;
                                quantityEditor.saveAreas();
                            }
                        },
                        true,
                        R.string.close,
                        (negativeDialog, negativeId) -> InventoryUtils.setActivitySoftInputHidden(activity),
                        false
                );
        // The keyboard is shown for the dialog, while the close button and onActivityCreated hide
        // it for the activity.
        InventoryUtils.setDialogSoftInputVisible(dialog);
        return dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The warning appears only if a field was edited and isAdded() holds; otherwise the dialog
        // closes at once.
        if (hasChanges && isAdded()) {
            InventoryUtils.showDialogWithText(
                    activity,
                    R.string.warning,
                    null,
                    getString(R.string.change_lost_warning),
                    0,
                    (positiveDialog, positiveId) -> {
                        // Saving first and then dismissing keeps the edits. The negative button
                        // dismisses without saving, so the changes are dropped.
                        quantityEditor.saveAreas();
                        dismissDialog(dialog);
                    },
                    true,
                    0,
                    (negativeDialog, negativeId) -> dismissDialog(dialog),
                    true
            );
        } else {
            dismissDialog(dialog);
        }
    }
}
