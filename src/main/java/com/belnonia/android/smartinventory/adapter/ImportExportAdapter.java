/*
 * Shows an ImportSummary as a list with a header row at position 0 followed by one row per import
 * error. getItemViewType marks the header with 0 and errors with 1, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder tells the two apart by holder class, and
 * getErrorRow shifts each list position down by one to skip the header.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.ImportErrorRowDetail;
import com.belnonia.android.smartinventory.object.ImportSummary;

public class ImportExportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final AppCompatActivity activity;
	private final ImportSummary summary;

	public ImportExportAdapter(AppCompatActivity activity, ImportSummary summary) {
		this.activity = activity;
		this.summary = summary;
	}
	
	private ImportErrorRowDetail getErrorRow(int position) {
		// Offsets by one for the header, so position 1 maps to error index 0. Calling this with
		// position 0 would ask for index -1.
		return summary.getErrorRows().get(position - 1);
	}
	
	private boolean isHeaderPosition(int position) {
		return position == 0;
	}

	@Override
	public int getItemCount() {
		// One extra row for the header, so a summary with no errors still shows a single header
		// row.
		return summary.getErrorRows().size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeaderPosition(position)) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any type other than 1 gets a header, which matches the two values that getItemViewType
		// returns.
		if (viewType == 1) {
			View view =
				LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_import_error,
					parent,
					false
				);

			return new ImportExportItem(view);
		} else {
			View view =
				LayoutInflater
						.from(parent.getContext())
						.inflate(
							R.layout.item_import_header,
							parent,
							false
						);

			return new ImportExportHeader(view);
		}
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Chooses the branch by holder class; every holder that is not an ImportExportItem is
		// treated as the header.
		if (holder instanceof ImportExportItem) {
			ImportErrorRowDetail errorRow = getErrorRow(position);
			ImportExportItem importExportItem = (ImportExportItem) holder;
			importExportItem.textViewErrorRowNumber.setText(
				String.valueOf(errorRow.getRowNumber())
			);
			importExportItem.textViewErrorRowValue.setText(errorRow.getRowVal());
			importExportItem.textViewErrorDescription.setText(errorRow.getReason());

			String importExportTypeText = "";

			// Switching on a null type would throw. An unmatched value falls back to the item
			// label, the same as ITEM.
			switch (errorRow.getImportExportType()) {
				case ITEM:
					importExportTypeText = activity.getString(R.string.item);
					break;
				case GROUP:
					importExportTypeText = activity.getString(R.string.group);
					break;
				case TAG:
					importExportTypeText = activity.getString(R.string.tag);
					break;
				default:
					importExportTypeText = activity.getString(R.string.item);
					break;
			}

			importExportItem.textViewErrorFileType.setText(importExportTypeText);
		} else {
			ImportExportHeader importExportHeader = (ImportExportHeader) holder;
			importExportHeader.textViewTotalRow.setText(
				String.valueOf(summary.getRowCount())
			);
			importExportHeader.textViewAddedRow.setText(
				String.valueOf(summary.getAddedRowCount())
			);
			importExportHeader.textViewUpdatedRow.setText(
				String.valueOf(summary.getModifiedRowCount())
			);
			importExportHeader.textViewErrorRow.setText(
				String.valueOf(summary.getErrorRowCount())
			);
			
			// Hides the error section heading and its separator when there are no errors. Nothing
			// here sets them visible again.
			if (summary.getErrorRowCount() == 0) {
				importExportHeader.textViewImportErrorHeader.setVisibility(View.GONE);
				importExportHeader.view.setVisibility(View.GONE);
			}
		}
	}

	static class ImportExportHeader extends RecyclerView.ViewHolder {
		@BindView(R.id.textViewTotalRow)
		TextView textViewTotalRow;
		@BindView(R.id.textViewAddedRow)
		TextView textViewAddedRow;
		@BindView(R.id.textViewUpdatedRow)
		TextView textViewUpdatedRow;
		@BindView(R.id.textViewErrorRow)
		TextView textViewErrorRow;
		@BindView(R.id.textViewImportErrorHeader)
		TextView textViewImportErrorHeader;
		@BindView(R.id.view)
		View view;

		ImportExportHeader(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	static class ImportExportItem extends RecyclerView.ViewHolder {
		@BindView(R.id.textViewErrorFileType)
		TextView textViewErrorFileType;
		@BindView(R.id.textViewErrorRowNumber)
		TextView textViewErrorRowNumber;
		@BindView(R.id.textViewErrorRowValue)
		TextView textViewErrorRowValue;
		@BindView(R.id.textViewErrorDescription)
		TextView textViewErrorDescription;

		ImportExportItem(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
