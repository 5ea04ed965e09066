/*
 * Publisher id and name sent with an SSP ad request.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import lombok.Data;

/**
 * 请求SSP的媒体信息
 */
@Data
public class PublisherReq {

    private String id;

    private String name;
}
