package com.elderex.days.share;

import java.io.Serializable;

/**
 * The event a share card shows, handed to shareActivity as the extra "shareObject": title, target
 * date, emoji, the day's colour and its cover picture; shareActivity fills in the derived texts.
 */
public class ShareObject implements Serializable {
    public String title;
    public long dateMillis;
    public String emoji;
    public String chineseDate = "";
    public String daysText = "";
    public int daysCount, backgroundColor, pickerColor;
    public String imagePath;
    /** Whether the event has a cover picture. */
    public boolean hasTitle;

    public ShareObject(String title, long dateMillis, String emoji, int color, String imagePath) {
        this.title = title;
        this.dateMillis = dateMillis;
        this.emoji = emoji;
        this.backgroundColor = color;
        this.imagePath = imagePath;
    }
}
