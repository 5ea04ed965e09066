/*
 * Video slot request bounding the allowed duration; either bound may be null.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import lombok.Data;

@Data
public class VideoReq {
    private Integer minduration;
    private Integer maxduration;
}
