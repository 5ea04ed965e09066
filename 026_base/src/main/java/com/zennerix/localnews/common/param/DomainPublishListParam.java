/*
 * Filter and paging for listing domain publish records by scene, view scene and status.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

@Data
public class DomainPublishListParam {
    private Byte scene;
    private Byte viewScene;
    private Byte status;
    private Integer pageNum;
    private Integer pageSize;
}
