package com.mivivel.smart.udp;

/**
 * What a UDP receive hands to UDPReceiveCallback.onReceiveDataSuccess.
 */
public class UDPResult {
}
