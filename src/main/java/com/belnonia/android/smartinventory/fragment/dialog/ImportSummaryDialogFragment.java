/*
 * Shows the host activity's import summary as a list. The summary is bound to a RecyclerView
 * through ImportExportAdapter, inside an alert dialog whose single OK button has no handler.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ImportExportActivity;
import com.belnonia.android.smartinventory.adapter.ImportExportAdapter;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class ImportSummaryDialogFragment extends DialogFragment {
	
    public static ImportSummaryDialogFragment newInstance() {

        return new ImportSummaryDialogFragment();        
    }    

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    
        // The cast throws ClassCastException unless getActivity() returns an ImportExportActivity, because
        // getImportSummary comes from that class.
        ImportExportActivity context = (ImportExportActivity) getActivity();
    	
    	LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_recycler_view, null);
        
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                
        // The adapter gets the summary as it is when the dialog is created; nothing here refreshes
        // the list afterwards.
        InventoryUtils.setupRecyclerView(context, recyclerView, new ImportExportAdapter(context, context.getImportSummary()));
        
        // The title and OK label come from resources, and the OK button gets no listener.
        AlertDialog alertDialog = InventoryUtils.showDialogWithResource(
                
                context, R.string.import_summary, view, 0, R.string.ok, null, false, 0, null, false);
        
        InventoryUtils.setDialogSoftInputVisible(alertDialog);
        
        return alertDialog;
    }
}
