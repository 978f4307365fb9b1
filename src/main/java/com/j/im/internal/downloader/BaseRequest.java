/*
 * Base for a request bound to a URL and a typed callback; subclasses do the work in execute, and
 * cancel only sets a flag that execute must check in order to stop.
 */
package com.j.im.internal.downloader;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseRequest<T extends RequestCallback>{

    protected String url;
    /**
     * Atomic so that a cancel from another thread is seen by the thread running execute.
     */
    protected AtomicBoolean canceled = new AtomicBoolean(false);
    protected T callback;

    protected BaseRequest(String url, T callback){
        this.url = url;
        this.callback = callback;
    }
    public static void disconnect(HttpURLConnection httpURLConnection){
        if(null == httpURLConnection){
            return;
        }
        httpURLConnection.disconnect();
    }

    public abstract void execute();

    /**
     * 取消请求
     */
    public void cancel(){
        canceled.set(true);
    }

    public String getUrl() {
        return url;
    }

}
