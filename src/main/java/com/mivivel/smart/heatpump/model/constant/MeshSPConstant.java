/*
 * Preference key that records whether the location requirement is being ignored.
 */
package com.mivivel.smart.heatpump.model.constant;

public class MeshSPConstant {
    //是否忽略定位
    public static final String KEY_LOCATION_IGNORE = "com.telink.bluetooth.light.KEY_LOCATION_IGNORE";

}
