package com.elderex.days.main;

/** Counters of the main screen's background uploads. */
public class MainTasks {
    public static class Uploader {
        public static int count;
    }
}
