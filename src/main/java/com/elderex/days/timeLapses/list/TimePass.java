package com.elderex.days.timeLapses.list;

/**
 * One row of the life-progress list: a span such as 今天 or 本周, its length in seconds and the
 * seconds of it that have passed.
 */
public class TimePass {
    private final String title;
    private final long sum;
    private int passSecond;

    public TimePass(String title, long sum) {
        this.title = title;
        this.sum = sum;
    }

    public String getTitle() {
        return title;
    }

    public long getSum() {
        return sum;
    }

    public int getPassSecond() {
        return passSecond;
    }

    public void setPassSecond(int passSecond) {
        this.passSecond = passSecond;
    }
}
