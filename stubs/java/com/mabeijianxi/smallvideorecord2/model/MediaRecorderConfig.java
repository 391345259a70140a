package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for the small-video recorder library (a camera device; not served on Maven Central).
 */
public class MediaRecorderConfig {

    private int captureThumbnailsTime;

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public static class Buidler {
        private final MediaRecorderConfig config = new MediaRecorderConfig();

        public Buidler captureThumbnailsTime(int seconds) {
            config.captureThumbnailsTime = seconds;
            return this;
        }

        public MediaRecorderConfig build() {
            return config;
        }
    }
}
