package utils;

import java.util.List;

import model.AlbumItem;

/** Helpers for building the menu lists of the bottom choosers. */
public class DatesUtils {

    /** Appends item to list and returns a new, empty item for the next entry. */
    public static AlbumItem addAndCreate(List<AlbumItem> list, AlbumItem item) {
        list.add(item);
        return new AlbumItem();
    }
}
