/*
 * Describes one rejected row: its ItemFilter type, a reason, the row value and the row number. The
 * fields are package-private so the Parceler wrapper in this package can fill them directly.
 */
package com.belnonia.android.smartinventory.object;

import com.belnonia.android.smartinventory.util.AppConstants;

public class ImportErrorRowDetail {

    AppConstants.ItemFilter importExportType;
    String reason;
    String rowVal;
    int rowNumber;

    /**
     * ImportErrorRowDetail$$Parcelable.read needs this constructor; it creates an empty instance
     * and then assigns each field.
     */
    public ImportErrorRowDetail() {
    }

    public ImportErrorRowDetail(AppConstants.ItemFilter importExportType,
                                String reason, String rowVal, int rowNumber) {
        this.importExportType = importExportType;
        this.reason = reason;
        this.rowVal = rowVal;
        this.rowNumber = rowNumber;
    }

    public AppConstants.ItemFilter getImportExportType() {
        return importExportType;
    }

    public String getReason() {
        return reason;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getRowVal() {
        return rowVal;
    }
}
