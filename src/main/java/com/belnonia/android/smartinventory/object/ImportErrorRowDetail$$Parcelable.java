/*
 * Wraps an ImportErrorRowDetail so it can pass through an Android Parcel using Parceler's identity
 * tracking. writeToParcel and CREATOR each start a fresh IdentityCollection and then call the
 * static write or read. ImportSummary's wrapper also calls those static methods, passing its own
 * shared map, so an instance that appears more than once is written only once. Each record is an
 * identity int. When the instance is seen for the first time, that int is followed by reason,
 * rowVal, rowNumber and the enum name, and read must consume them in exactly that order.
 */
package com.belnonia.android.smartinventory.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.belnonia.android.smartinventory.util.AppConstants;

public class ImportErrorRowDetail$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<ImportErrorRowDetail> {
    private ImportErrorRowDetail importErrorRowDetail;

    public ImportErrorRowDetail$$Parcelable(ImportErrorRowDetail importErrorRowDetail) {
        this.importErrorRowDetail = importErrorRowDetail;
    }

    @Override
    public ImportErrorRowDetail getParcel() {
        return importErrorRowDetail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per top-level write means identity numbers are never shared between separate
        // parcels.
        write(importErrorRowDetail, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ImportErrorRowDetail importErrorRowDetail, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // An instance already written is referenced by its identity instead of being written again
        int i = identityMap.getKey(importErrorRowDetail);
        if (i != -1) {
            parcel.writeInt(i);
        } else {
            // The new identity is written before the fields so that read can register the rebuilt
            // instance under the same number.
            parcel.writeInt(identityMap.put(importErrorRowDetail));
            parcel.writeString(importErrorRowDetail.reason);
            parcel.writeString(importErrorRowDetail.rowVal);
            parcel.writeInt(importErrorRowDetail.rowNumber);
            // The enum is stored by name, with null written as a null string, so reordering
            // ItemFilter constants does not change what is read back.
            parcel.writeString(importErrorRowDetail.importExportType == null ? null : importErrorRowDetail.importExportType.name());
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<ImportErrorRowDetail$$Parcelable> CREATOR = new Parcelable.Creator<ImportErrorRowDetail$$Parcelable>() {
        public ImportErrorRowDetail$$Parcelable createFromParcel(Parcel parcel) {
            // Each incoming parcel gets its own identity map, matching the fresh map that
            // writeToParcel used.
            return new ImportErrorRowDetail$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public ImportErrorRowDetail$$Parcelable[] newArray(int size) {
            return new ImportErrorRowDetail$$Parcelable[size];
        }
    };

    public static ImportErrorRowDetail read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        // The leading int is the identity from write. If it is already known, the instance was
        // rebuilt earlier in this parcel and is returned as is. For example, a list [a, b, a]
        // yields the same object twice.
        int i = parcel.readInt();
        if (identityMap.containsKey(i)) {
            // A key that is still only reserved belongs to an instance whose construction has not
            // finished, so deserialization stops with ParcelerRuntimeException.
            if (identityMap.isReserved(i)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ImportErrorRowDetail) identityMap.get(i);
        }
        // The instance is registered before its fields are read, so any nested read that refers
        // back to it finds it.
        int key = identityMap.reserve();
        ImportErrorRowDetail importErrorRowDetail = new ImportErrorRowDetail();
        identityMap.put(key, importErrorRowDetail);
        importErrorRowDetail.reason = parcel.readString();
        importErrorRowDetail.rowVal = parcel.readString();
        importErrorRowDetail.rowNumber = parcel.readInt();
        String importExportType = parcel.readString();
        // A null name gives a null field. A name that matches no ItemFilter constant makes
        // Enum.valueOf throw IllegalArgumentException.
        importErrorRowDetail.importExportType = importExportType == null ? null : Enum.valueOf(AppConstants.ItemFilter.class, importExportType);
        // The instance is also stored under the identity read from the parcel, which is the number
        // later back-references in this parcel carry.
        identityMap.put(i, importErrorRowDetail);
        return importErrorRowDetail;
    }
}
