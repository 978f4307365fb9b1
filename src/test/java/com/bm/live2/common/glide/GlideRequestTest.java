/*
 * Builds a GlideRequest<Drawable> from GlideApp for a URL and calls fitCenter. It checks that a
 * transformation is set and that the one registered for Bitmap is a FitCenter. Assigning the
 * result to GlideRequest<Drawable> also checks, when compiling, that fitCenter returns the app's
 * typed request.
 */
package com.bm.live2.common.glide;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's typed Glide request: fitCenter applies the fit-center transformation and keeps the request's own type. */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestTest {

    @Test
    public void fitCenterSetsTheFitCenterTransformation() {
        Context context = ApplicationProvider.getApplicationContext();
        GlideRequest<Drawable> request = GlideApp.with(context).asDrawable().load("https://img.example/logo.png").fitCenter();

        assertTrue(request.isTransformationSet());
        assertTrue(request.getTransformations().get(Bitmap.class) instanceof FitCenter);
    }
}
