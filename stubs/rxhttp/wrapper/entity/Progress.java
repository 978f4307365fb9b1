// Stand-in for RxHttp (rxhttp.wrapper.entity.Progress): download progress event.
package rxhttp.wrapper.entity;

public class Progress {
    private final int progress;
    private final long currentSize;
    private final long totalSize;
    private final String result;

    public Progress(int progress, long currentSize, long totalSize, String result) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.result = result;
    }

    /** Percent 0..100. */
    public int getProgress() { return progress; }

    public long getCurrentSize() { return currentSize; }

    public long getTotalSize() { return totalSize; }

    /** The saved file's path, set only on the finishing event. */
    public String getResult() { return result; }

    /** True for the last event, which carries the result. */
    public boolean isCompleted() { return result != null; }

    @Override
    public String toString() {
        return "Progress{" + progress + "%, " + currentSize + "/" + totalSize + ", result=" + result + '}';
    }
}
