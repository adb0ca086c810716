/*
 * Shows an import guide dialog with three buttons, each passing one object kind (item, group or
 * tag) to a shared CsvImportExporter's exportData. Its only dialog action is an OK button with no
 * handler.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.CsvImportExporter;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class ImportGuidelineDialogFragment extends DialogFragment {
	
    public static ImportGuidelineDialogFragment newInstance() {

        return new ImportGuidelineDialogFragment();        
    }    
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    
    	final Activity context = getActivity();
    	LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_importing_guideline, null);
        
        Button importItemBtn = (Button) view.findViewById(R.id.buttonImportItemDemoFile);
        Button importGroupBtn = (Button) view.findViewById(R.id.buttonImportGroupDemoFile);
        Button importTagBtn = (Button) view.findViewById(R.id.buttonImportTagDemoFile);        
        
        
        // One exporter, built with the fragment's activity, is captured by all three click
        // lambdas. Each tap calls exportData again.
        final CsvImportExporter importExporter = new CsvImportExporter(getActivity(), true);
        
        importItemBtn.setOnClickListener(v  -> importExporter.exportData(AppConstants.ItemFilter.ITEM));   
        importGroupBtn.setOnClickListener(v -> importExporter.exportData(AppConstants.ItemFilter.GROUP));       
        importTagBtn.setOnClickListener(v -> importExporter.exportData(AppConstants.ItemFilter.TAG));
                
    	// Only a title, the inflated view and an OK label are supplied, and no listener is
    	// attached to OK.
    	AlertDialog alertDialog = InventoryUtils.showDialogWithResource(
                
                context, R.string.import_show_guide, view, 0, R.string.ok, null, false, 0, null, false);
    	
    	InventoryUtils.setDialogSoftInputVisible(alertDialog);
    	
        return alertDialog;
    }
}
