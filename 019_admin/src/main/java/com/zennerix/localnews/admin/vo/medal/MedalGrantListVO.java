/*
 * Lombok view of a grant row that Jackson serializes. Both dates render as yyyy-MM-dd HH:mm:ss
 * strings. grantUserNum is a count, not the list of ids.
 */
package com.zennerix.localnews.admin.vo.medal;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

/**
 * A grant record of a custom medal in the console's list.
 */
@Data
public class MedalGrantListVO {
    private Long grantRecordId;
    private Long medalId;
    private String medalName;
    private Integer grantUserNum;
    /**
     * The annotation names no time zone, so Jackson's configured default zone decides the hour
     * that is shown.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date grantTime;
    /** 0 待确认 1 待发放 2 已发放 3 已取消 */
    private Integer status;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
