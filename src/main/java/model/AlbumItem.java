package model;

import java.io.Serializable;

/**
 * One row of the bottom choosers (bottomItemChooseDialog and its callers): the shown title, the
 * album's createtime for album choices, and a key naming the choice.
 */
public class AlbumItem implements Serializable {

    public String title;

    public long createTime;

    public String key;
}
