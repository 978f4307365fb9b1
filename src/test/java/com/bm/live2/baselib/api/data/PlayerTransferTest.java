/*
 * Round-trips a transfer summary through Java serialization in memory and checks that its count
 * and the player names in both lists survive. writeObject needs PlayerTransfer and
 * PlayerTransferIn to be serializable to get through.
 */
package com.bm.live2.baselib.api.data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PlayerTransferTest {

    @Test
    public void aSummaryWithTransfersSurvivesJavaSerialization() throws Exception {
        PlayerTransferIn row = new PlayerTransferIn();
        row.setPlayerCnName("张三");
        List<PlayerTransferIn> in = new ArrayList<>();
        in.add(row);
        PlayerTransfer transfer = new PlayerTransfer();
        transfer.setInList(in);
        // The out list is a new ArrayList holding the same row object, so the stream writes that
        // row once and both lists in the copy refer to one deserialized row.
        transfer.setOutList(new ArrayList<>(in));
        transfer.setInPNum(1);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(transfer);
        }
        PlayerTransfer copy;
        try (ObjectInputStream read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (PlayerTransfer) read.readObject();
        }

        assertEquals(1, copy.getInPNum());
        assertEquals("张三", copy.getInList().get(0).getPlayerCnName());
        assertEquals("张三", copy.getOutList().get(0).getPlayerCnName());
    }
}
