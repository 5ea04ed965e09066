/*
 * Holds a phone number for an auth request; the setter returns this so calls can chain.
 */
package com.zennerix.localnews.thirdparty.param;

public class XiaojuAuthParam {
    private String phone;


    public String getPhone() {
        return phone;
    }

    public XiaojuAuthParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
