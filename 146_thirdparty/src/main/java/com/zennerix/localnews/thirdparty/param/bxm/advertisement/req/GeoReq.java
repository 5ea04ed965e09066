/*
 * Device location for the request: latitude, longitude and accuracy, all nullable.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import lombok.Data;

@Data
public class GeoReq {
    private Double lat;
    private Double lon;
    private Integer accu;
}
