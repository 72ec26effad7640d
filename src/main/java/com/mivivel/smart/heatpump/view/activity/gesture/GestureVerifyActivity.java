/*
 * Empty activity that adds nothing to its BaseVMActivity parent.
 */
package com.mivivel.smart.heatpump.view.activity.gesture;

import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;

public class GestureVerifyActivity extends BaseVMActivity {
}
