/*
 * Carries one activity post's fields as a plain data holder. Lombok's @Data generates accessors,
 * equals, hashCode and toString, the Swagger annotations describe each field for the API docs, and
 * Jackson shapes the JSON form.
 */
package com.zennerix.localnews.news.model.dto.activity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(description = "活动帖子信息")
public class ActivityPostItemDTO {
    @ApiModelProperty(value = "帖子ID")
    private Long id;

    @ApiModelProperty(value = "帖子标题")
    private String title;

    @ApiModelProperty(value = "发帖区域")
    private String areaDetail;

    @ApiModelProperty(value = "发布区域类型 0全国 1地方")
    private Integer deliveryType;

    @ApiModelProperty(value = "作者id")
    private Long userId;

    @ApiModelProperty(value = "作者名称")
    private String userName;

    @ApiModelProperty(value = "活动所属商户ID")
    private Long merchantId;

    @ApiModelProperty(value = "活动所属商户名称")
    private String merchantName;

    @ApiModelProperty(value = "热文状态，0：未开始，1：生效中")
    private Integer shareCashStatus;

    /**
     * Jackson writes and reads each of the three Date fields as text in this pattern, fixed to
     * GMT+8 whatever the server's zone. So an instant of 00:00 UTC is written as 08:00:00 on that
     * same day.
     */
    @ApiModelProperty(value = "奖励有效期-开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date awardStartTime;

    @ApiModelProperty(value = "奖励有效期-截止时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date awardEndTime;

    @ApiModelProperty(value = "发布时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date publishTime;

    @ApiModelProperty(value = "所属话题")
    private String topicName;

    @ApiModelProperty(value = "所属话题ID")
    private Long topicId;

    /**
     * Held as a Byte, so the seven listed status codes fit.
     */
    @ApiModelProperty(value = "帖子状态(1:正常显示 2:审核中 3:审核拒绝 4:用户删除 5:仅楼主可见 6:本地圈屏蔽 7:运营删除)")
    private Byte status;

    @ApiModelProperty(value = "帖子预览链接")
    private String linkUrl;

    @ApiModelProperty(value = "3.11.0 是否分享奖励现金：0否 1是")
    private Integer isShareCash;

    @ApiModelProperty("是否推荐（是否优质头条）：0否 1是")
    private Byte isRecommend;
}
