/*
 * Checks in parallel whether any of up to five URLs answers HTTP 200, and reports once through
 * IRequestCallback. startProbes starts one thread per URL, and each thread ends in markSuccess or
 * markFailure, which share succeeded and statusByUrl under the instance lock. The first success
 * reports onSuccess and silences the rest, while onError comes only after every URL has failed.
 * Callbacks run on a probe thread.
 */
package com.bm.live2.common.im.juggle;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 *     desc   : IM 不能连接的时候，嗅探工具
 * </pre>
 */
public class IMSniffTask
{
    private enum TaskStatus
    {
        IDLE, FAILURE, SUCCESS,
    }

    private boolean succeeded = false;
    /**
     * Keyed by URL, so a duplicate in the input list is probed only once; its size is the number
     * of URLs that must all fail before onError.
     */
    private final ConcurrentHashMap<String, TaskStatus> statusByUrl = new ConcurrentHashMap<String, TaskStatus>();
    private final IRequestCallback callback;

    interface IRequestCallback
    {
        void onSuccess();

        void onError();
    }

    IMSniffTask(List<String> urls, IRequestCallback callback)
    {
        int maxSupported = 5;
        // For example, seven URLs keep the first five, and five or fewer are kept whole.
        List<String> limitedUrls = urls.size() > maxSupported
                ? urls.subList(0, maxSupported) : urls;
        for (String url : limitedUrls)
        {
            statusByUrl.put(url, TaskStatus.IDLE);
        }
        this.callback = callback;
    }

    private void probe(String url)
    {
        probeUrl(url);
    }

    private void probeUrl(String urlStr)
    {
        Log.i("IMSniffTask", "url is " + urlStr);
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any code other than 200, such as 404 or 500, counts as a failure.
            if (responseCode != HttpURLConnection.HTTP_OK)
            {
                Log.i("IMSniffTask", "error, url is " + connection.getURL() + ", responseCode is " + responseCode);
                markFailure(urlStr);
            }
            else
            {
                Log.i("IMSniffTask", "success, url is " + connection.getURL());
                markSuccess(urlStr);
            }
        }
        catch (Exception e)
        {
            // Malformed URLs, connection errors and a connection that is not HTTP all end here as
            // failures.
            Log.i("IMSniffTask", "error, url is " + urlStr + ", exception is " + e.getMessage());
            markFailure(urlStr);
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    void markFailure(String urlStr)
    {
        IRequestCallback finalCallback = null;
        synchronized (this)
        {
            // Once any URL has succeeded, later failures are ignored, so onError cannot follow
            // onSuccess.
            if (succeeded)
            {
                return;
            }
            statusByUrl.put(urlStr, TaskStatus.FAILURE);
            // With two URLs, the first failure leaves the other IDLE, so nothing is reported; the
            // second failure makes both FAILURE and selects the callback.
            boolean allFailed = true;
            for (TaskStatus status : statusByUrl.values())
            {
                if (status != TaskStatus.FAILURE)
                {
                    allFailed = false;
                    break;
                }
            }
            if (allFailed)
            {
                finalCallback = callback;
            }
        }
        if (finalCallback != null)
        {
            finalCallback.onError();
        }
    }

    void markSuccess(String urlStr)
    {
        IRequestCallback finalCallback;
        synchronized (this)
        {
            // Only the first successful probe passes this check, so onSuccess fires at most once.
            if (succeeded)
            {
                return;
            }
            succeeded = true;
            statusByUrl.put(urlStr, TaskStatus.SUCCESS);
            finalCallback = callback;
        }
        if (finalCallback != null)
        {
            finalCallback.onSuccess();
        }
    }

    void startProbes()
    {
        Log.i("IMSniffTask", "urls is " + String.valueOf(statusByUrl.keySet()));
        // With no URLs there is nothing to probe, so onError is reported at once; if the callback
        // is null, the empty loop below does nothing.
        if (statusByUrl.isEmpty())
        {
            IRequestCallback cb = callback;
            if (cb != null)
            {
                cb.onError();
                return;
            }
        }
        for (String url : statusByUrl.keySet())
        {
            new Thread(() -> IMSniffTask.this.probe(url)).start();
        }
    }
}
