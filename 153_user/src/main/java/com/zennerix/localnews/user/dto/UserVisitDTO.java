/*
 * Swagger-documented response shape for recent visitors: each object holds one visit date plus the
 * visitors seen that day. Jackson uses its format patterns to turn the dates and times into
 * display text.
 */
package com.zennerix.localnews.user.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

@ApiModel("最近访客记录")
@Data
public class UserVisitDTO {

    /**
     * Renders month and day with Chinese unit characters and no year, so March 5 becomes 03月05日.
     */
    @ApiModelProperty("访问日期")
    @JsonFormat(pattern = "MM月dd日")
    private LocalDate visitDate;

    @ApiModelProperty("访客用户信息")
    private List<VisitUserInfo> visitUserInfoList;

    @ApiModel("访客用户信息")
    @Data
    public static class VisitUserInfo {
        @ApiModelProperty("用户id")
        private Long visitUserId;

        @ApiModelProperty("昵称")
        private String visitUserNickname;

        @ApiModelProperty("头像")
        private String visitUserHeadImg;

        @ApiModelProperty("是否是vip：0-不是 1-是")
        private Integer isVip;

        @ApiModelProperty("用户性别：0:未知; 1:男; 2:女")
        private Byte visitUserSex;

        @ApiModelProperty("访问日期")
        @JsonFormat(pattern = "MM月dd日")
        private LocalDate visitDate;

        /**
         * Keeps only hours and minutes in 24-hour form, so 14:07:33 on any day shows as 14:07; the
         * day itself comes from visitDate.
         */
        @ApiModelProperty("访问时间")
        @JsonFormat(pattern = "HH:mm")
        private LocalDateTime visitTime;
    }

}
