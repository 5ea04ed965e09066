/*
 * Input for adding a domain, passed unchanged to the mapper insert by DomainManageServiceImpl.add.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

@Data
public class AddBaseDomainParam {
    private String protocol;
    private String domain;
    private Byte status;
    private String remark;
}
