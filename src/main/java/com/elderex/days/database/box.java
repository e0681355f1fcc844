package com.elderex.days.database;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * A label ("标签") that days are filed under: day.label holds its createtime. Labels with
 * createtime 0 to 3 are the built-in ones, which cannot be edited or deleted.
 */
public class box extends LitePalSupport implements Serializable {
    private int id;
    private String title;
    private long createtime;
    @Column(ignore = true)
    private int checked = 0;

    public box() {
    }

    public box(String title, long createtime) {
        this.title = title;
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /** 1 when the label is the selected one in a chooser. */
    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public boolean isDefault() {
        return createtime >= 0 && createtime <= 3;
    }
}
