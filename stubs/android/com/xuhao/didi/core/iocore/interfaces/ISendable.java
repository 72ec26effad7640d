// Stand-in for OkSocket's ISendable (not served here): something that can be sent, as the bytes it parses to.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
