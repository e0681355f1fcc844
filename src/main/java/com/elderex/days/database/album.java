package com.elderex.days.database;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import state.AppState;

/**
 * An album ("夕拾本") that records are filed under: record_.day and day.linkAlbum hold its
 * createtime. Its media lives in AppState.basePath + name + "/"; a .nomedia file there hides it
 * from the phone's gallery.
 */
public class album extends LitePalSupport implements Serializable {
    private int id;
    private String name;
    private String info;
    private long createtime;
    private String picture_cut = "";
    private String cut_name = "";
    private long linkDay = -1L;
    private int top = 0;
    private int need_sycn = -1;

    @Column(ignore = true)
    private String cover_album = "";
    @Column(ignore = true)
    private int pic_num = 0;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getPicture_cut() {
        return picture_cut;
    }

    public void setPicture_cut(String picture_cut) {
        this.picture_cut = picture_cut;
    }

    public String getCut_name() {
        return cut_name;
    }

    public void setCut_name(String cut_name) {
        this.cut_name = cut_name;
    }

    public long getLinkDay() {
        return linkDay;
    }

    public void setLinkDay(long linkDay) {
        this.linkDay = linkDay;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public boolean isTop() {
        return top == 1;
    }

    public int getNeed_sycn() {
        return need_sycn;
    }

    public void setNeed_sycn(int need_sycn) {
        this.need_sycn = need_sycn;
    }

    public String getCover_album() {
        return cover_album;
    }

    public void setCover_album(String cover_album) {
        this.cover_album = cover_album;
    }

    public int getPic_num() {
        return pic_num;
    }

    /** Like day.hasCover: a cover is a path. */
    public boolean hasCover() {
        return picture_cut != null && picture_cut.contains("/");
    }

    public String getAlbumsPath() {
        return AppState.basePath + name + "/";
    }

    public String getnomediaPath() {
        return getAlbumsPath() + ".nomedia";
    }

    /**
     * Sets the shown cover (the album's own cover, else the first picture of its newest record that
     * has one) and counts the pictures of its records.
     */
    public void refreshCoverAndPicNum() {
        List<record_> records = LitePal.where("day = ?", String.valueOf(createtime)).order("time_record desc").find(record_.class);
        cover_album = hasCover() ? picture_cut : "";
        pic_num = 0;
        for (record_ record : records) {
            record.refreshPictures();
            if (record.getPic() == null) continue;
            for (String path : record.getPic()) {
                if (path.isEmpty()) continue;
                pic_num++;
                if (cover_album.isEmpty()) {
                    cover_album = path;
                }
            }
        }
    }
}
