/*
 * Writes a 7×5 PNG, XORs each of its bytes with 9 and serves the result from a MockWebServer on
 * 127.0.0.1. It then loads the image through ImgLoadUtil.loadUrl with "?secret=9&extend=k"
 * appended to the URL. The request path must arrive without the query, and the ImageView must end
 * up with a BitmapDrawable of 7×5. The image only decodes to that size if the bytes were XORed
 * back with 9 first.
 */
package com.bm.live2.common.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live2.common.utils.ImgLoadUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image loading: an image URL with the app's secret parameters goes through its Glide module, is XOR-decrypted and reaches the view. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedImageLoadTest {

    @Test
    public void secretImageIsFetchedWithoutItsParametersDecryptedAndShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] encrypted = png.toByteArray();
        // XOR with 9 is its own inverse: the PNG signature's first byte 0x89 becomes 0x80, and
        // 0x80 ^ 9 gives 0x89 again.
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] ^= 9;
        }
        MockWebServer server = new MockWebServer();
        // The response is queued before start, so it answers the first request that arrives.
        server.enqueue(new MockResponse().setBody(new Buffer().write(encrypted)));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            Context context = ApplicationProvider.getApplicationContext();
            ImageView view = new ImageView(context);
            ImgLoadUtil.loadUrl(context, server.url("/img/logo.png") + "?secret=9&extend=k", view, 0, null, false);

            // Glide loads off the main thread, so the test polls until the drawable is set.
            assertTrue(StandIn.await(() -> view.getDrawable() instanceof BitmapDrawable));
            // getPath includes any query string, so matching the bare path shows the parameters
            // were removed before fetching.
            assertEquals("/img/logo.png", server.takeRequest().getPath());
            assertEquals(7, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
            assertEquals(5, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
        } finally {
            server.shutdown();
        }
    }
}
