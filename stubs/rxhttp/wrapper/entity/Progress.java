// Stand-in for RxHttp (rxhttp.wrapper.entity.Progress): download progress event.
// R8 names: c() percent, e() total size, d() result (the saved path), f() finished.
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
    public int c() { return progress; }

    public int getProgress() { return progress; }

    public long getCurrentSize() { return currentSize; }

    public long e() { return totalSize; }

    public long getTotalSize() { return totalSize; }

    /** The saved file's path, set only on the finishing event. */
    public String d() { return result; }

    /** True for the last event, which carries the result. */
    public boolean f() { return result != null; }

    @Override
    public String toString() {
        return "Progress{" + progress + "%, " + currentSize + "/" + totalSize + ", result=" + result + '}';
    }
}
