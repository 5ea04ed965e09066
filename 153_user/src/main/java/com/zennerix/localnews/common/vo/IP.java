/*
 * Lombok bean that holds an IP address and where that address resolves to.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

@Data
public class IP {
    private String ip;
    private String country;
    private String province;
    private String city;
    private String isp;
}
