/*
 * Shows a form for a new custom key/value field. On Add it checks the entry, writes it to Realm in
 * a way that depends on the page type, and passes the resulting CustomArea to the listener.
 * newInstance puts the page type, the quantity flag and a quantity history id into the arguments.
 * The listener and the existing-key set live only in fields, so setExistingKeys must be called
 * before the user taps Add. onCreateDialog reads the arguments, fills the type spinner and the key
 * suggestions, then builds the dialog whose positive handler does the checks and writes.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.CsvImportExporter;
import com.belnonia.android.smartinventory.util.CustomAreaHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class AddCustomAreaDialogFragment extends DialogFragment {

	/**
	 * Receives the CustomArea built by the Add handler once all writes for it are finished.
	 */
	public interface CustomAreaListener {
        void onCustomAreaAdded(CustomArea customArea);
    }
	
    private CustomAreaListener listener;
    /**
     * Keys already in use, looked up with getKeys(forQuantity) on Add to reject duplicates. It
     * must be set before then, since the handler calls it without a null check.
     */
    private CustomAreaHelper existingKeys;
    private AppConstants.ActivityType pageType;
    private String quantityHistoryId;

    /**
     * The enum is stored by ordinal and read back with values()[...], so this relies on the
     * ActivityType order staying the same. The listener is set directly and is not part of the
     * arguments.
     */
    public static AddCustomAreaDialogFragment newInstance(AppConstants.ActivityType pageType, boolean forQuantity, String quantityHistoryId, CustomAreaListener listener) {
        
    	AddCustomAreaDialogFragment f = new AddCustomAreaDialogFragment();    	

        Bundle args = new Bundle();
        args.putInt("PageType", pageType.ordinal());
        args.putBoolean("IsForQuantity", forQuantity);
        args.putString("QuantityHistoryID", quantityHistoryId);
        f.setArguments(args);
        
        
        f.setListener(listener);
        return f;
        
    }
    
    private void setListener(CustomAreaListener listener) {
		this.listener = listener;
	}

	public void setExistingKeys(CustomAreaHelper existingKeys) {
        this.existingKeys = existingKeys;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
                
        // A restored instance has no listener or key set, because those are not in the arguments.
        // It is dismissed here, and the method still goes on to build and return a dialog.
        if (savedInstanceState != null) {
			
        	dismiss();			
		}
                
        final Activity context = getActivity();
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_new_extra_area, null);
        
        final AutoCompleteTextView keyTxt = (AutoCompleteTextView) view.findViewById(R.id.editTextKey);
        final AppCompatEditText valueTxt = (AppCompatEditText) view.findViewById(R.id.editTextValue);
        final Spinner fieldTypes = (Spinner) view.findViewById(R.id.spinnerCustomAreaSelection);
                
        pageType = AppConstants.ActivityType.values()[getArguments().getInt("PageType")];
        
        quantityHistoryId = getArguments().getString("QuantityHistoryID");
        
        boolean forQuantity = getArguments().getBoolean("IsForQuantity");
        
        // The spinner entries depend on the page type and the quantity flag. The chosen position
        // is later turned into a customAreaType number, so the list order matters.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, CustomAreaHelper.getCustomAreaTypeNames(pageType, forQuantity));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        fieldTypes.setAdapter(spinnerAdapter);
        fieldTypes.setSelection(0);
        
                
        List<String> allKeys = new ArrayList<>();
        
        // Collects each distinct key across all CustomArea rows as autocomplete suggestions. The
        // keys are copied into plain strings before close, because managed Realm objects cannot be
        // read after their Realm is closed.
        Realm keyRealm = Realm.getDefaultInstance();
        RealmQuery<CustomArea> customAreas = keyRealm.where(CustomArea.class);
        customAreas.distinct("key");
        
        for (CustomArea element : customAreas.findAll()) {			
			allKeys.add(element.getKey());
		}
        
        keyRealm.close();
        
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, allKeys.toArray(new String[0]));
		keyTxt.setAdapter(adapter);
		
		// In the positive handler, each check that fails shows a toast and returns before any
		// Realm instance is opened, so nothing is written.
		AlertDialog alertDialog = InventoryUtils.showDialogWithResource(context, R.string.add_additional_field_area, view, 0, R.string.add, (dialog, which) -> {
            
            int selectedPosition = fieldTypes.getSelectedItemPosition();
            
            String keyStr = keyTxt.getText().toString().trim();
            String valueStr = valueTxt.getText().toString().trim();
            
            InventoryUtils.setActivitySoftInputHidden(context);
            
            if (keyStr.equals("")) {
            
            	InventoryUtils.showErrorToast(R.string.additional_info_key_empty_warning);
            	return;
            }
            
            // Commas are rejected in the trimmed key and value before cleanText runs.
            if (keyStr.contains(",") || valueStr.contains(",")) {
            
				InventoryUtils.showErrorToast(R.string.additional_info_comma_warning);
            	return;
			}			
				            
            keyStr = CsvImportExporter.cleanText(keyStr);
            
            valueStr = CsvImportExporter.cleanText(valueStr);
            
            // The duplicate check uses the cleaned key, so two inputs that cleanText turns into
            // the same text count as one key.
            if (existingKeys.getKeys(forQuantity).contains(keyStr)) {
            	
            	InventoryUtils.showToast(getString(R.string.additional_info_same_key_warning, keyStr), true);
            	return;
            }
            
            
            CustomArea customArea = new CustomArea();            
            
            Realm realm = Realm.getDefaultInstance();
            
            // Stays null for any page type other than the three handled below. In that case
            // nothing is written and the listener gets a blank CustomArea.
            String category = null;
            
            // Detail and quantity-operation pages store the entry itself with a fixed scope. When
            // the spinner is past position 0, they also try to store a separate default entry with
            // its own id and the same key and value.
            if (pageType == AppConstants.ActivityType.DETAIL_ACTIVITY || pageType == AppConstants.ActivityType.QUANTITY_OPERATIONS) {

                boolean forDetail = (pageType == AppConstants.ActivityType.DETAIL_ACTIVITY);

                category = forDetail ? "detail_additional_area" : "quantity_additional_area";

                if (selectedPosition != 0) {

                    CustomArea customDefaultArea = new CustomArea();
                    customDefaultArea.setId(InventoryUtils.generateUuid());
                    customDefaultArea.setKey(keyStr);
                    customDefaultArea.setValue(valueStr);

                    // The type number comes from the spinner position: detail keeps it and
                    // quantity adds 8. For example, position 2 gives 2 on the detail page and 10
                    // on the quantity page.
                    if (forDetail) {
                        customDefaultArea.setCustomAreaType(selectedPosition);
                    }
                    else {
                        customDefaultArea.setCustomAreaType(selectedPosition + 8);
                    }


                    // These scope ordinals count as an existing default for this side. The detail
                    // and quantity lists share no value, so one key can hold one default on each
                    // side.
                    ArrayList<Integer> customAreaTypes = new ArrayList<>();

                    if (forDetail) {

                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_ALL_OBJECT_TYPES.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_ITEM.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_GROUP.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_TAG.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_ITEM_GROUP.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_ITEM_TAG.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_GROUP_TAG.ordinal());
                    }
                    else {

                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_QUANTITY_ALL.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_QUANTITY_DECREASE.ordinal());
                        customAreaTypes.add(AppConstants.ColorScope.CUSTOM_FOR_QUANTITY_INCREASE.ordinal());
                    }

                    // Only store the default field when no default with this key exists yet
                    RealmQuery<CustomArea> query = realm.where(CustomArea.class);
                    query.equalTo("key", keyStr);
                    query.in("customAreaType", customAreaTypes.toArray(new Integer[0]));

                    // If a matching default already exists, only a toast is shown; execution goes
                    // on and the entry itself is still created below.
                    if (query.findAll().size() == 0) {

                        realm.executeTransaction(transaction -> transaction.insertOrUpdate(customDefaultArea));

                    } else {
                        InventoryUtils.showErrorToast(R.string.additional_info_same_key_default_warning);
                    }
                }

                // On the detail page this entry gets the DEFAULT scope and is not written to Realm
                // here; it only reaches the listener.
                customArea.setId(InventoryUtils.generateUuid());
                customArea.setKey(keyStr);
                customArea.setValue(valueStr);
                customArea.setCustomAreaType(forDetail ? AppConstants.ColorScope.DEFAULT.ordinal() : AppConstants.ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());

                if (!forDetail) {

                    // The quantity entry is attached to the history row whose id came in the
                    // arguments. Adding it to that managed list inside the transaction stores a
                    // copy, and customArea itself stays unmanaged, so the listener can still read
                    // it after the Realm closes.
                    RealmQuery<QuantityHistory> quantityHistories = realm.where(QuantityHistory.class);
                    quantityHistories.equalTo("id", quantityHistoryId);

                    QuantityHistory quantityHistory = quantityHistories.findFirst();

                    realm.executeTransaction(transaction -> {

                        quantityHistory.getCustomAreas().add(customArea);

                        transaction.insertOrUpdate(quantityHistory);
                    });
                }
            }
            else if (pageType == AppConstants.ActivityType.DEFAULT_ACTIVITY) {

                customArea.setId(InventoryUtils.generateUuid());
                customArea.setKey(keyStr);
                customArea.setValue(valueStr);

                // Shift the spinner position into the custom area type range
                if (forQuantity) {
                    // For example, position 0 becomes type 9 for quantity fields and 1 otherwise,
                    // and position 3 becomes 12 or 4.
                    selectedPosition += 9;
                }
                else {
                    selectedPosition++;
                }

                customArea.setCustomAreaType(selectedPosition);

                // Default-page entries are written at once, with no scope-list check and no link
                // to a quantity history.
                realm.executeTransaction(transaction -> transaction.insertOrUpdate(customArea));

                category = "default_additional_area";
            }

            realm.close();

            InventoryUtils.trackEvent(null, "custom_area", "add", category);
			
           // Null-checked because the listener is set only through newInstance.
           if (listener != null) {
 
        	   listener.onCustomAreaAdded(customArea);
			 }
               
           },
           
           true, R.string.cancel, 
        
           (dialog, which) -> InventoryUtils.setActivitySoftInputHidden(context), false);
        		
		// Cancel only hides the keyboard; here the dialog asks for the keyboard to be shown for
		// the form.
		InventoryUtils.setDialogSoftInputVisible(alertDialog);
                		
		return alertDialog;
	}
}
