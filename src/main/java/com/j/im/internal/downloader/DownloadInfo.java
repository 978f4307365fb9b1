/*
 * Holds one download split into slices: file-level fields (URL, paths, name, total length,
 * finished flag), the SliceInfo list and a log list. Overall progress is not stored but recomputed
 * on every call from each slice's currentLength, so it follows whatever the slices record. Each
 * SliceInfo covers a byte range from startOffset, counts how much of it is done, and also serves
 * as an IDownloadInfo. The getters return the internal lists themselves, so callers that add to
 * them change this object.
 */
package com.j.im.internal.downloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadInfo {
    private String url;
    private String savePath;
    private String tempPath;
    private String fileName;
    private long   fileLength;
    private boolean finished;

    /**
     * Kept in addSlice order with no duplicate check; a slice added twice has its bytes counted
     * twice.
     */
    private List<SliceInfo> slices = new ArrayList<>();
    private List<String> logs = new ArrayList<>();

    public DownloadInfo() {}

    public void addSlice(SliceInfo sliceInfo){
        slices.add(sliceInfo);
    }

    public void addLog(String log){
        logs.add(log);
    }

    /**
     * Sums currentLength over all slices, e.g. slices at 100 and 250 bytes give 350; an empty list
     * gives 0.
     */
    public long getDownloadedLength(){
        long currentLength = 0;
        for(SliceInfo sliceInfo : slices){
            currentLength += sliceInfo.getCurrentLength();
        }
        return currentLength;
    }

    public int getProgress(){
        // Multiplies before dividing so integer division keeps the percent, e.g. 350*100/1000 =
        // 35; fractions are truncated, and a fileLength of 0 throws ArithmeticException.
        return (int)(getDownloadedLength()*100/fileLength);
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public long getFileLength() {
        return fileLength;
    }

    public List<SliceInfo> getSlices() {
        return slices;
    }

    public List<String> getLogs() {
        return logs;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
    public boolean isFinished() {
        return finished;
    }

    /**
     * Returns true for an empty slice list, since no slice is incomplete.
     */
    public boolean allSlicesCompleted(){
        for (SliceInfo sliceInfo : slices){
            if(!sliceInfo.isComplete()){
                return false;
            }
        }
        return true;
    }

    /**
     * Set on its own; allSlicesCompleted does not update it.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class SliceInfo implements IDownloadInfo {
        private String tag;
        private String downloadUrl;
        /**
         * The length that isComplete compares currentLength against.
         */
        private long   fileLength;
        private String localPath;
        private String tempPath;
        /** 该任务在所有任务中的第几条 */
        private int index;
        /** 该线程的id */
        private int threadId;
        /** 该任务起始点 */
        private long startOffset;
        /** 该任务结束点 */
        private long endOffset;
        /** 该任务当前下载到的地方 */
        private long currentLength;

        private Map<String,String> headers = new HashMap<>();

        public SliceInfo() {}

        /**
         * Absolute file offset reached so far, e.g. startOffset 500 plus currentLength 120 gives
         * 620.
         */
        public long getCurrentPosition(){
            return startOffset + currentLength;
        }

        public long getEndOffset() {
            return endOffset;
        }

        public String getTempPath() {
            return tempPath;
        }

        public long getTotalLength() {
            return fileLength;
        }

        public int getIndex() {
            return index;
        }

        public int getThreadId() {
            return threadId;
        }

        public String getLocalPath() {
            return localPath;
        }

        @Override
        public long getCurrentLength() {
            return currentLength;
        }

        @Override
        public String getDownloadUrl() {
            return downloadUrl;
        }

        @Override
        public long getFileLength() {
            return fileLength;
        }

        /**
         * The interface's save path maps to localPath, not tempPath.
         */
        @Override
        public String getSavePath() {
            return getLocalPath();
        }

        @Override
        public String getTag() {
            return tag;
        }

        public long getStartOffset() {
            return startOffset;
        }

        /**
         * Uses >= so overshooting still counts as done; with fileLength 0 a slice is complete at
         * once.
         */
        public boolean isComplete(){ return currentLength >= fileLength; }

        public void setCurrentLength(long currentLength) {
            this.currentLength = currentLength;
        }

        public void setEndOffset(long endOffset) {
            this.endOffset = endOffset;
        }

        public void setTempPath(String tempPath) {
            this.tempPath = tempPath;
        }

        /**
         * Writes the fileLength field that both getTotalLength and getFileLength return.
         */
        public void setTotalLength(long fileLength) {
            this.fileLength = fileLength;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setThreadId(int threadId) {
            this.threadId = threadId;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setStartOffset(long startOffset) {
            this.startOffset = startOffset;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
