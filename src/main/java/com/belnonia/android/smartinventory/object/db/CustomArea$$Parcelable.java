/*
 * Packs a CustomArea into an Android Parcel and rebuilds it, as the Parcelable wrapper that
 * Parceler expects. write and read share an IdentityCollection, so an instance already seen in the
 * same pass is sent as just its integer identity, and the reader hands back that same object
 * instead of a copy. The field order in write (type, id, value, key) must match the order in which
 * read consumes them, or values land in the wrong fields.
 */
package com.belnonia.android.smartinventory.object.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomArea$$Parcelable
    implements Parcelable, ParcelWrapper<CustomArea>
{
    private CustomArea customArea$$1;
    /**
     * Each top-level parcel gets a fresh IdentityCollection, so identities are shared only within
     * one createFromParcel call.
     */
    public static final Creator<CustomArea$$Parcelable> CREATOR = new Creator<CustomArea$$Parcelable>() {
        public CustomArea$$Parcelable createFromParcel(Parcel parcel) {
            return new CustomArea$$Parcelable(CustomArea$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CustomArea$$Parcelable[] newArray(int i) {
            return new CustomArea$$Parcelable[i];
        }
    };

    public CustomArea$$Parcelable(CustomArea customArea) {
        customArea$$1 = customArea;
    }

    public int describeContents() {
        return 0;
    }

    public CustomArea getParcel() {
        return customArea$$1;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(customArea$$1, parcel, i, new IdentityCollection());
    }

    /**
     * Reads an identity first. A known, finished identity returns the cached instance, and a
     * reserved one means that object is still being built, so the read stops with an exception.
     * Otherwise a slot is reserved, the new object is stored there before its fields are read, and
     * it is finally stored under the identity taken from the parcel.
     */
    public static CustomArea read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (CustomArea)identityMap.get(identity);
            }
        }
        int reservation = identityMap.reserve();
        CustomArea customArea = new CustomArea();
        identityMap.put(reservation, customArea);
        customArea.setCustomAreaType(parcel.readInt());
        customArea.setId(parcel.readString());
        customArea.setValue(parcel.readString());
        customArea.setKey(parcel.readString());
        identityMap.put(identity, customArea);
        return customArea;
    }

    /**
     * getKey gives -1 for an instance not yet written. For example, writing the same CustomArea
     * twice with one collection emits its identity plus four fields the first time and only the
     * identity the second time.
     */
    public static void write(CustomArea customArea, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(customArea);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(customArea));
            parcel.writeInt(customArea.getCustomAreaType());
            parcel.writeString(customArea.getId());
            parcel.writeString(customArea.getValue());
            parcel.writeString(customArea.getKey());
        }
    }
}
