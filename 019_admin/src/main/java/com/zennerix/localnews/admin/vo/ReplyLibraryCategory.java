/*
 * Lombok data holder of a reply library category's name, sort, status code and creation time.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
import lombok.Data;

/**
 * 回复库分类
 */
@Data
public class ReplyLibraryCategory {

    private Long id;
    private String name;
    private Integer sort;
    private Byte status;
    private Date createTime;
}
