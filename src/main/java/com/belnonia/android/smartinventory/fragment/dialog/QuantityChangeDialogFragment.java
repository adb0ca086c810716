/*
 * Confirms a quantity change for one item. It loads the item by id from Realm, shows its name,
 * current amount and photo, and pre-fills an editable field with the current amount plus or minus
 * the requested change. Save parses the field and hands the number to
 * InventoryUtils.changeItemAmount, while cancel just dismisses. The working buttons are in the
 * layout, and the window background is made transparent when the view is created.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmQuery;

public class QuantityChangeDialogFragment extends DialogFragment {

    /**
     * Host activity kept for the save handler; the cast throws ClassCastException unless the host
     * is an AppCompatActivity.
     */
    private AppCompatActivity dialogActivity;

    /**
     * The size and direction of the change are passed separately, and isAdd decides whether the
     * amount is added or subtracted.
     */
    public static QuantityChangeDialogFragment newInstance(String objectId, boolean isAdd, float quantity) {

        Bundle args = new Bundle();
        args.putString("ObjectID", objectId);
        args.putBoolean("IsAddition", isAdd);
        args.putFloat("QuantityChange", quantity);

        QuantityChangeDialogFragment fragment = new QuantityChangeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// DialogFragment builds its dialog in onCreateDialog before this method runs, so
		// getDialog() is already set here.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
	    return super.onCreateView(inflater, container, savedInstanceState);
		
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialogActivity = (AppCompatActivity) getActivity();
        
        final String objectId = getArguments().getString("ObjectID", "");
        boolean isAddition = getArguments().getBoolean("IsAddition");
        float changeValue = getArguments().getFloat("QuantityChange");

        LayoutInflater inflater = dialogActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_item_brief_info, null);

        TextView objectNameTxt = (TextView) view.findViewById(R.id.textViewName);
        TextView objectQuantityTxt = (TextView) view.findViewById(R.id.textViewQuantity);
        CircleImageView objectImage = (CircleImageView) view.findViewById(R.id.circleImageViewObjectImage);
        EditText quantityEdit = (EditText) view.findViewById(R.id.editTextQuantity);
        Button cancel = (Button) view.findViewById(R.id.buttonCancel);
        Button save = (Button) view.findViewById(R.id.buttonOk);

        cancel.setOnClickListener(v -> dismiss());

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Item> query = realm.where(Item.class);
        query.equalTo("id", objectId);

        // Relies on an Item with this id existing, since the name and amount calls below use the
        // result directly.
        final Item object = query.findFirst();

        objectNameTxt.setText(object.getName());
        objectQuantityTxt.setText(InventoryUtils.formatNumber(object.getAmount()));


        final String objectImagePath = object.getPhotoPath();

        // For example, an amount of 10 with a change of 3 shows 13 for an addition and 7
        // otherwise. The result is float arithmetic and only a suggestion that the user can
        // overwrite.
        float newQuantityAmount;

        if (isAddition) {

            newQuantityAmount = object.getAmount() + changeValue;

        } else {

            newQuantityAmount = object.getAmount() - changeValue;
        }

        quantityEdit.setText(InventoryUtils.formatNumber(newQuantityAmount));

        InventoryUtils.loadObjectPhotoWithOptions(dialogActivity, object, objectImage, objectImagePath, null);
        // The photo path and the values shown are read before this instance is closed.
        realm.close();

        save.setOnClickListener(
                v -> {

                    String quantityStr = quantityEdit.getText().toString().trim();

                    // Float.valueOf throws on an empty string and on a lone ".", so both are read
                    // as 0. Other text it cannot parse, such as "-", is rejected and the dialog
                    // stays open.
                    if (quantityStr.equals("") || quantityStr.equals(".")) {

                        quantityStr = "0";
                    }

                    float modifiedAmount;

                    try {
                        modifiedAmount = Float.valueOf(quantityStr);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // Passes the number from the field, which starts as the computed total rather
                    // than as the change itself.
                    InventoryUtils.changeItemAmount(dialogActivity, object.getId(), modifiedAmount);

                    dismiss();
                });

        // Title and positive label both use R.string.empty and no handlers are passed, so the Save
        // and Cancel buttons in the layout carry the actions.
        AlertDialog alertDialog = InventoryUtils.showDialogWithResource(
                
                dialogActivity, R.string.empty, view, 0, R.string.empty, null, false, 0, null, false);
        
        // The keyboard starts hidden even though the layout holds an edit field.
        InventoryUtils.setDialogSoftInputHidden(alertDialog);        

        return alertDialog;
    }
}
