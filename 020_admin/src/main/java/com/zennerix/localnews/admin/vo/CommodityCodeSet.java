/*
 * A code and its expiry, with getters and setters generated by Lombok.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

import java.util.Date;

/**
 * A prize code with its expiry time; equal when both match.
 */
@Data
public class CommodityCodeSet {
    private String code;
    private Date expireTime;
}
