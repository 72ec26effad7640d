package com.mivivel.smart.oksocket.data;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A message for the socket: subclasses set content, and parse() frames it as a 4-byte big-endian
 * length followed by the UTF-8 body.
 */
public class DefaultSendBean implements ISendable {

    protected String content = "";

    @Override
    public byte[] parse() {
        byte[] body = (content == null ? "" : content).getBytes(StandardCharsets.UTF_8);
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
