/*
 * Accumulates the outcome of an import: total, error, added and modified row counts, plus the list
 * of ImportErrorRowDetail entries. appendSummary folds another summary into this one, so partial
 * results can be combined into one total. Fields are package-private so the Parceler wrapper can
 * read and assign them directly.
 */
package com.belnonia.android.smartinventory.object;

import com.belnonia.android.smartinventory.util.AppConstants;

import java.util.ArrayList;

public class ImportSummary {

    /**
     * Holds an ItemFilter ordinal set through setErrorFileType, or -1 when none was set. The
     * stored value therefore depends on the declaration order of the constants.
     */
    int errorFileType = -1;

    int rowCount = 0;
    int errorRowCount = 0;
    int addedRowCount = 0;
    int modifiedRowCount = 0;

    /**
     * Starts as an empty list so appendSummary works on a new instance. appendSummary needs both
     * this list and the other summary's list to be non-null.
     */
    ArrayList<ImportErrorRowDetail> errorRows = new ArrayList<>();

    /**
     * Adds each count. For example, 10 rows with 2 errors appended with 5 rows with 1 error gives
     * 15 rows and 3 errors. errorFileType is not merged, so this instance keeps its own value. The
     * other summary's row objects are added by reference.
     */
    public void appendSummary(ImportSummary importSummary) {
        setRowCount(getRowCount() + importSummary.getRowCount());
        setErrorRowCount(getErrorRowCount() + importSummary.getErrorRowCount());
        setAddedRowCount(getAddedRowCount() + importSummary.getAddedRowCount());
        setModifiedRowCount(getModifiedRowCount() + importSummary.getModifiedRowCount());
        getErrorRows().addAll(importSummary.getErrorRows());
    }

    public int getAddedRowCount() {
        return addedRowCount;
    }

    public int getErrorFileType() {
        return errorFileType;
    }

    public int getErrorRowCount() {
        return errorRowCount;
    }

    public ArrayList<ImportErrorRowDetail> getErrorRows() {
        return errorRows;
    }

    public int getModifiedRowCount() {
        return modifiedRowCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setAddedRowCount(int addedRowCount) {
        this.addedRowCount = addedRowCount;
    }

    public void setErrorFileType(AppConstants.ItemFilter errorFileType) {
        // Stores only the ordinal, and a null argument throws NullPointerException.
        this.errorFileType = errorFileType.ordinal();
    }

    public void setErrorRowCount(int errorRowCount) {
        this.errorRowCount = errorRowCount;
    }

    /**
     * Replaces the list reference, so the caller's list and this summary share one list.
     */
    public void setErrorRows(ArrayList<ImportErrorRowDetail> errorRows) {
        this.errorRows = errorRows;
    }

    public void setModifiedRowCount(int modifiedRowCount) {
        this.modifiedRowCount = modifiedRowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
