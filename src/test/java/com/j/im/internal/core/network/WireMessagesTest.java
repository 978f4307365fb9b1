/*
 * Builds an ImWebsocketMsg frame carrying a query ack, with a serialized RegPushTokenReq as the
 * ack's data. The frame's bytes go through SimpleDataConverter's encode and decode and are parsed
 * back. The test checks that encoding changes the bytes and that the decoded frame keeps its body
 * case. It also checks that PBRcvObj.SyncConvAck and the nested request read back the original
 * values.
 */
package com.j.im.internal.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app_messages.Connect;
import app_messages.Pushtoken;

import java.util.Arrays;

import org.junit.Test;

/** IM wire protocol: a query ack travels as a websocket frame through the XOR converter and reaches the receive object. */
public class WireMessagesTest {

    @Test
    public void aQueryAckFrameSurvivesTheConverterAndFillsTheReceivedAck() throws Exception {
        Connect.ImWebsocketMsg frame = Connect.ImWebsocketMsg.newBuilder().setVersion(1).setCmd(5)
                .setQryAckMsgBody(Connect.QueryAckMsgBody.newBuilder().setIndex(42).setCode(0).setTimestamp(1_700_000_000_000L)
                        .setData(Pushtoken.RegPushTokenReq.newBuilder().setDeviceId("dev-1").setPushToken("tok-1").build().toByteString()))
                .build();
        SimpleDataConverter converter = new SimpleDataConverter();
        byte[] sent = converter.encode(frame.toByteArray());
        // The encoded bytes must differ from the plain frame, and decode must undo encode exactly
        // for parseFrom to succeed.
        assertFalse(Arrays.equals(frame.toByteArray(), sent));

        Connect.ImWebsocketMsg received = Connect.ImWebsocketMsg.parseFrom(converter.decode(sent));
        assertEquals(Connect.ImWebsocketMsg.TestofCase.QRYACKMSGBODY, received.getTestofCase());
        // SyncConvAck takes index and timestamp from the body; the timestamp is larger than
        // Integer.MAX_VALUE, so the equality shows the whole long came through.
        PBRcvObj.SyncConvAck ack = new PBRcvObj.SyncConvAck(received.getQryAckMsgBody());
        assertEquals(42, ack.index);
        assertEquals(1_700_000_000_000L, ack.timestamp);
        // The data field holds nested bytes, so it is parsed as its own message to reach the push
        // token.
        Pushtoken.RegPushTokenReq req = Pushtoken.RegPushTokenReq.parseFrom(received.getQryAckMsgBody().getData());
        assertEquals("tok-1", req.getPushToken());
    }
}
