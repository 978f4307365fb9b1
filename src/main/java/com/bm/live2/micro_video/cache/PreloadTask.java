/*
 * Pre-reads the start of a video through the caching proxy, so that its first bytes are written to
 * the proxy's cache. A caller sets url and proxyServer, then calls start with an executor. start,
 * cancel and run share the scheduled and cancelled flags under the task's lock, and run clears
 * both at the end so the same task can be started again.
 */
package com.bm.live2.micro_video.cache;

import com.danikula.cache.HttpProxyCacheServer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class PreloadTask implements Runnable
{

    private volatile boolean scheduled;

    public String url;
    public int priority;
    private volatile boolean cancelled;

    public HttpProxyCacheServer proxyServer;


    public PreloadTask()
    {
    }

    /**
     * 取消任务
     *
     */
    public synchronized void cancel()
    {
        // Cancelling an idle task does nothing, so no flag is left behind to skip the next run.
        if (scheduled)
        {
            cancelled = true;
        }
    }

    /**
     * 开始预下载
     *
     * @param executorService Java线程池
     */
    public synchronized void start(ExecutorService executorService)
    {
        // A second start while the task is queued or running is ignored, so one task never runs
        // twice at once.
        if (scheduled) return;
        scheduled = true;
        executorService.submit(this);
    }

    /**
     * 预下载开始的地方，这里使用java自带的httpURLConnection下载
     *
     */
    @Override
    public void run()
    {
        if (!cancelled)
        {
            downloadVideo();
        }
        synchronized (this)
        {
            scheduled = false;
            cancelled = false;
        }
    }


    /**
     * 下载视频
     *
     */
    private void downloadVideo()
    {
        HttpURLConnection connection = null;
        try
        {
            String proxyUrl  = proxyServer.getProxyUrl(url);
            URL        url        = new URL(proxyUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream  inputStream  = new BufferedInputStream(connection.getInputStream());
            // Because total starts at -1, full 8 KiB reads pass the 524288-byte cap after 65 reads
            // (65×8192−1 = 532479). total stays -1 only if the first read hits end of stream.
            int                 total   = -1;
            int                 read    = -1;
            byte               buffer[] = new byte[8*1024];
            while ((read = inputStream.read(buffer)) != -1)
            {
                total += read;
                // cancelled is volatile, so a cancel from another thread stops reading at the next
                // chunk.
                if (cancelled || total >= (1024 * 512)) break;
            }
            if (total == -1)
            {
                // 没有读到任何数据，删除缓存文件
                File file = proxyServer.getCacheFile(this.url);
                if (file.exists())
                {
                    file.delete();
                }
            }
        } catch (Exception e)
        {
            // 预下载失败时忽略
        } finally
        {
            if (connection != null) connection.disconnect();
        }
    }
}
