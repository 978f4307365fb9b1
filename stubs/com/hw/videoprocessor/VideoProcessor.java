// Stand-in for VideoProcessor (com.hw.videoprocessor.VideoProcessor): there
// is no video codec here, so processing fails with an exception and callers keep the
// source file.
package com.hw.videoprocessor;

import android.content.Context;

public class VideoProcessor {

    /** Starts a processing request. */
    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context context;
        private String input;
        private String output;
        private Integer startTimeMs;
        private Integer endTimeMs;
        private Float speed;
        private boolean changeAudioSpeed;

        Processor(Context context) {
            this.context = context;
        }

        /** Input path. */
        public Processor input(String path) {
            input = path;
            return this;
        }

        /** Output path. */
        public Processor output(String path) {
            output = path;
            return this;
        }

        /** Start time in ms. */
        public Processor startTimeMs(int ms) {
            startTimeMs = ms;
            return this;
        }

        /** End time in ms. */
        public Processor endTimeMs(int ms) {
            endTimeMs = ms;
            return this;
        }

        /** Playback speed. */
        public Processor speed(float s) {
            speed = s;
            return this;
        }

        /** Whether the audio speed follows the video speed. */
        public Processor changeAudioSpeed(boolean change) {
            changeAudioSpeed = change;
            return this;
        }

        /** Runs the processing: no video codec here. */
        public void process() throws Exception {
            throw new UnsupportedOperationException("video processing not available here: " + input);
        }
    }
}
