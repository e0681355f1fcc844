/*
 * Parcelable pair of strings. writeToParcel and the Parcel constructor must keep the same order,
 * name then value, or the two fields swap on the way back.
 */
package app.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One named entry of an ItemGroup.
 */
public class Item implements Parcelable {
    /**
     * Kind 0 is not 6, so this creator builds Item objects and Item arrays.
     */
    public static final Creator<Item> CREATOR = new ItemCreator(0);

    public String name = "";
    public String value = "";

    public Item() {}

    public Item(Parcel parcel) {
        this.name = parcel.readString();
        this.value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }
}
