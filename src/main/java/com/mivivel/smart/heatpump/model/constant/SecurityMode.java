/*
 * Four unlock modes a user may choose: none, gesture, fingerprint, face.
 */
package com.mivivel.smart.heatpump.model.constant;

public enum SecurityMode {
    SECURITY_MODE_NONE,
    SECURITY_MODE_GESTURE,
    SECURITY_MODE_FINGER,
    SECURITY_MODE_FACE_ID
}
