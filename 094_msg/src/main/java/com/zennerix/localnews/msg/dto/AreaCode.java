/*
 * Lombok generates accessors, equals and hashCode over both fields.
 */
package com.zennerix.localnews.msg.dto;

import lombok.Data;

/**
 * An area of a push message's scope: its code and name.
 */
@Data
public class AreaCode {

    private String areaCode;

    private String areaName;
}
