// Stand-in for the Glide copy bundled in the Lebo cast SDK (com.hpplay.glide.Glide): hands on to
// the served Glide (com.bumptech.glide).
package com.hpplay.glide;

import android.content.Context;
import android.widget.ImageView;

public class Glide {
    public static Requests with(Context context) {
        return new Requests(com.bumptech.glide.Glide.with(context));
    }

    public static class Requests {
        private final com.bumptech.glide.RequestManager manager;

        Requests(com.bumptech.glide.RequestManager manager) {
            this.manager = manager;
        }

        public Request load(String url) {
            return new Request(manager.load(url));
        }
    }

    public static class Request {
        private final com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder;

        Request(com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder) {
            this.builder = builder;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
