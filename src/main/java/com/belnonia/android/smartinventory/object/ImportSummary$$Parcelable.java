/*
 * Parcels an ImportSummary in the same identity-tracked format as the row-detail wrapper. The
 * order is the identity int, then errorRowCount, the errorRows list, errorFileType, rowCount,
 * addedRowCount and modifiedRowCount. List elements are delegated to
 * ImportErrorRowDetail$$Parcelable using the same identity map, so a detail object that appears
 * twice is written once and read back as one shared instance. read must mirror write field by
 * field, so any added field must go into both at the same position.
 */
package com.belnonia.android.smartinventory.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ImportSummary$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<ImportSummary> {
    private ImportSummary importSummary;

    public ImportSummary$$Parcelable(ImportSummary importSummary) {
        this.importSummary = importSummary;
    }

    @Override
    public ImportSummary getParcel() {
        return importSummary;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(importSummary, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ImportSummary importSummary, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 when this summary has not yet been written into this parcel.
        int i = identityMap.getKey(importSummary);
        if (i != -1) {
            parcel.writeInt(i);
        } else {
            parcel.writeInt(identityMap.put(importSummary));
            parcel.writeInt(importSummary.errorRowCount);
            // A size of -1 marks a null list
            if (importSummary.errorRows == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(importSummary.errorRows.size());
                for (ImportErrorRowDetail importErrorRowDetail : importSummary.errorRows) {
                    // Sharing identityMap with the rows keeps numbers unique across the summary
                    // and its details. For example, a list [a, b, a] writes a's fields, then b's
                    // fields, then only a's identity int.
                    ImportErrorRowDetail$$Parcelable.write(importErrorRowDetail, parcel, flags, identityMap);
                }
            }
            // errorFileType is the raw int held by ImportSummary, an ordinal or -1, and it is
            // written unchanged.
            parcel.writeInt(importSummary.errorFileType);
            parcel.writeInt(importSummary.rowCount);
            parcel.writeInt(importSummary.addedRowCount);
            parcel.writeInt(importSummary.modifiedRowCount);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImportSummary$$Parcelable> CREATOR = new Parcelable.Creator<ImportSummary$$Parcelable>() {
        public ImportSummary$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per incoming parcel mirrors writeToParcel.
            return new ImportSummary$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public ImportSummary$$Parcelable[] newArray(int size) {
            return new ImportSummary$$Parcelable[size];
        }
    };

    public static ImportSummary read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        // This is the identity int from write; a known identity returns the already rebuilt
        // summary.
        int i = parcel.readInt();
        if (identityMap.containsKey(i)) {
            if (identityMap.isReserved(i)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ImportSummary) identityMap.get(i);
        }
        // The key is reserved and filled before the rows are read, so row reads that share the map
        // cannot take or collide with the summary's entry.
        int key = identityMap.reserve();
        ImportSummary importSummary = new ImportSummary();
        identityMap.put(key, importSummary);
        importSummary.errorRowCount = parcel.readInt();
        int errorRowsSize = parcel.readInt();
        ArrayList<ImportErrorRowDetail> arrayList;
        // A negative size, written as -1 for a null list, restores null. A size of 0 gives an
        // empty list.
        if (errorRowsSize < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<ImportErrorRowDetail>(errorRowsSize);
            for (int i1 = 0; i1 < errorRowsSize; i1++) {
                // Each element read consumes exactly what write emitted for it: either its full
                // fields or only a back-reference identity.
                arrayList.add(ImportErrorRowDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        importSummary.errorRows = arrayList;
        importSummary.errorFileType = parcel.readInt();
        importSummary.rowCount = parcel.readInt();
        importSummary.addedRowCount = parcel.readInt();
        importSummary.modifiedRowCount = parcel.readInt();
        // The summary is stored under its parcel identity so later back-references resolve to this
        // object.
        identityMap.put(i, importSummary);
        return importSummary;
    }
}
