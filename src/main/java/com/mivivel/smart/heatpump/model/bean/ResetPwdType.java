/*
 * String keys that tell a forgotten-password reset apart from a modify-password flow.
 */
package com.mivivel.smart.heatpump.model.bean;

public interface ResetPwdType {
    String FORGET_PASSWORD = "forget_password";
    String MODIFY_PASSWORD = "modify_password";
}
