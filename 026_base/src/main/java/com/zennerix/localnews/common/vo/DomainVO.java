/*
 * Domain row as listed: protocol, domain name, status, remark, and create and modify times.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;

@Data
public class DomainVO {
    private Long id;
    private String protocol;
    private String domain;
    private Byte status;
    private String remark;
    private Date createTime;
    private Date modifyTime;
}
