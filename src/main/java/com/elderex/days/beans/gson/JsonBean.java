package com.elderex.days.beans.gson;

/**
 * One event of "today in history": year ("1949年" or "1949"), title (may hold HTML), link to the
 * article, cover flag and cover picture. init() fills title_edited, the title as plain text.
 */
public class JsonBean {
    public String year;
    public String title;
    public String link;
    public boolean cover;
    public String pic_index;
    public String title_edited;

    public void init() {
        title_edited = title == null ? "" : title.replaceAll("<[^>]*>", "").trim();
    }

    public String getYear() {
        return year;
    }

    public String getTitle_edited() {
        return title_edited;
    }

    public boolean getCover() {
        return cover;
    }

    public String getPic_index() {
        return pic_index;
    }
}
