/*
 * Lombok view of a custom medal in the list that Jackson serializes. Both dates render as
 * yyyy-MM-dd HH:mm:ss strings, and holdNum carries the holder count.
 */
package com.zennerix.localnews.admin.vo.medal;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

/**
 * A custom medal in the console's list, with the number of users holding it.
 */
@Data
public class MedalListVO {
    private Long medalId;
    private String medalName;
    private String thumbnailImgUrl;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date expiredTime;
    /** 1 上架 0 下架 */
    private Integer status;
    /**
     * Declared as Integer, so a missing count stays null rather than becoming zero.
     */
    private Integer holdNum;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
