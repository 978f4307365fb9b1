/*
 * Checks that DeviceListDialog lists only media renderers and casts the stream to a tapped one.
 * Three devices are added to DlnaManager's private control point through reflection, then
 * ProjectionManger.showDeviceList opens the dialog for room "room-88" and the stream URL. After
 * four seconds of main-looper time the list is laid out, the second renderer is tapped, and the
 * test waits for DlnaManager to report a connection, the device's UDN and the current URL. The tap
 * must also mark that row's icon as selected.
 */
package com.bm.live2.cast.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {

    @Test
    public void renderersOnTheNetworkAreListedAndATapCastsTheStreamToOne() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The renderers the network answers with: the control point is given them.
        Field f = DlnaManager.class.getDeclaredField("controlPoint");
        f.setAccessible(true);
        ControlPoint network = (ControlPoint) f.get(DlnaManager.getInstance());
        // Two renderers with AVTransport and one media server in between; the server must be left
        // out.
        network.addDevice(new Device("uuid:tv-1", "客厅电视", "urn:schemas-upnp-org:device:MediaRenderer:1",
                "urn:schemas-upnp-org:service:AVTransport:1"));
        network.addDevice(new Device("uuid:nas-1", "NAS", "urn:schemas-upnp-org:device:MediaServer:1"));
        network.addDevice(new Device("uuid:box-1", "书房盒子", "urn:schemas-upnp-org:device:MediaRenderer:1",
                "urn:schemas-upnp-org:service:AVTransport:1"));

        ProjectionManger.getInstance().showDeviceList("room-88", "http://127.0.0.1/live/88.flv", host.getSupportFragmentManager());
        // idleFor moves the main looper's clock four seconds forward, running every task due in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        DeviceListDialog dialog = (DeviceListDialog) host.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = dialog.getView().findViewById(R.id.rcv_device_container);
        // measure(0, 0) passes unspecified specs, and the 1000×2000 layout gives each row a view
        // holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Only the two media renderers are offered.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("客厅电视", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("书房盒子", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_device_name)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The connection finishes asynchronously, so the test polls isConnected before checking
        // the device.
        StandIn.await(() -> DlnaManager.getInstance().isConnected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uuid:box-1", DlnaManager.getInstance().getConnectedDevice().getUDN());
        assertTrue(DlnaManager.getInstance().isCurrentUrl("http://127.0.0.1/live/88.flv"));
        // Laying out again rebinds the rows so the selected state is on the icon.
        list.layout(0, 0, 1000, 2000);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_icon).isSelected());
    }
}
