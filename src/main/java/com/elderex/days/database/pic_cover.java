package com.elderex.days.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A cover picture in the cover picker: url is where it was downloaded from, localUrl the file on
 * the device. use_times -10 marks the picker's "add" tile, which is never stored.
 */
public class pic_cover extends LitePalSupport implements Serializable {
    private int id;
    private String url;
    private String localUrl;
    private long createtime;
    private boolean local;
    private int use_times;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public int getUse_times() {
        return use_times;
    }

    public void setUse_times(int use_times) {
        this.use_times = use_times;
    }
}
