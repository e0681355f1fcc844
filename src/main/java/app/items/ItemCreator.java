/*
 * Raw Parcelable creator whose kind, fixed at construction, picks between two types. Item.CREATOR
 * uses kind 0, so only a creator made with 6 yields ItemGroup.
 */
package app.items;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ItemGroup;

/**
 * Parcel creator picked by kind: 6 makes ItemGroup, any other kind Item.
 */
public final class ItemCreator implements Parcelable.Creator {
    public final int kind;

    public ItemCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Kind 6 yields ItemGroup; any other value, including 0, yields Item.
        return kind == 6 ? new ItemGroup(parcel) : new Item(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 6 ? new ItemGroup[size] : new Item[size];
    }
}
