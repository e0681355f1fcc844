/*
 * Parcelable holder of an Item array and a name.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.Item;
import app.items.ItemCreator;

public class ItemGroup implements Parcelable {
   public static final Creator CREATOR = new ItemCreator(6);

   public Item[] items;
   public String name = "";

   public ItemGroup() {}

   public ItemGroup(Parcel parcel) {
      this.items = (Item[])parcel.createTypedArray(Item.CREATOR);
      this.name = parcel.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The order must match the Parcel constructor: first the typed array, then the name.
      parcel.writeTypedArray(this.items, flags);
      parcel.writeString(this.name);
   }
}
