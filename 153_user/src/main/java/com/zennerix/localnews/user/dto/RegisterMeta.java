/*
 * Carries a register URL. The explicit empty constructor keeps a no-args form beside the one-arg
 * one.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class RegisterMeta {
    private String registerUrl;

    public RegisterMeta(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public RegisterMeta() {
    }
}
