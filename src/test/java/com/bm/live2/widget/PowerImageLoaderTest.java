/*
 * Checks that both of PowerTextView's image loaders fill the left and right drawable slots of one
 * view from two HTTP downloads. Each test hands a loader to assertLeftAndRightLoaded. That method
 * serves the same small PNG twice from a MockWebServer, points the two slots at two URLs, and
 * waits until both compound drawables are bitmaps of the expected size.
 */
package com.bm.live2.widget;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PowerTextView's image loaders (the default one and the team logo one): images loaded into its drawable slots. */
@RunWith(RobolectricTestRunner.class)
public class PowerImageLoaderTest {

    @Test
    public void leftAndRightImagesOfOneViewBothArrive() throws Exception {
        assertLeftAndRightLoaded(new PowerImageLoader());
    }

    @Test
    public void teamLogosLeftAndRightOfOneViewBothArrive() throws Exception {
        assertLeftAndRightLoaded(new TeamLogoLoader());
    }

    /** Two slots of one view (7x5 px each) loaded one after another: the second load does not clear the first. */
    private static void assertLeftAndRightLoaded(PowerTextView.ImageLoader loader) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is drawn in the JVM by ImageIO at 7 by 5, so loaded can tell a downloaded bitmap
        // from any other drawable by its size.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        MockWebServer server = new MockWebServer();
        // MockWebServer answers queued responses in order, one per request, so two loads need two
        // copies.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        // Port 0 lets the system pick a free port; the URLs below are built from the server, so
        // they carry that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            PowerTextView view = new PowerTextView(ApplicationProvider.getApplicationContext());
            // The factory hands out the same loader every time, so both slots go through one
            // loader instance.
            view.setImageLoaderFactory(() -> loader);
            // Both slots are given the image's own 7 by 5 size before any URL is set.
            view.getDrawablesLeft().width = view.getDrawablesRight().width = 7;
            view.getDrawablesLeft().height = view.getDrawablesRight().height = 5;
            view.setDrawableLeft(server.url("/home.png").toString());
            view.setDrawableRight(server.url("/away.png").toString());

            // Index 0 is the left compound drawable and 2 the right one. Both must be loaded at
            // the same moment, so a second load that cleared the first would fail here.
            assertTrue(StandIn.await(() -> loaded(view.getCompoundDrawables()[0]) && loaded(view.getCompoundDrawables()[2])));
        } finally {
            // Shut down in finally, so a failed wait does not leave the server running.
            server.shutdown();
        }
    }

    private static boolean loaded(Drawable drawable) {
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 7
                && ((BitmapDrawable) drawable).getBitmap().getHeight() == 5;
    }
}
