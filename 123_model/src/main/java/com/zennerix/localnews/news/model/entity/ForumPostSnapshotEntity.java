/*
 * Holds one row of the t_forum_post_snapshot table, mapped by MyBatis-Plus: a copy of a forum
 * post's fields plus the operator and time of the copy. Lombok's @Data generates the accessors,
 * equals, hashCode and toString, so the class has no hand-written methods.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 帖子镜像表
 * </p>
 */
@TableName("t_forum_post_snapshot")
@ApiModel(value = "ForumPostSnapshotEntity对象", description = "帖子镜像表")
@Data
public class ForumPostSnapshotEntity implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("镜像ID")
    @TableId(value = "snapshot_id", type = IdType.AUTO)
    private Long snapshotId;

    @ApiModelProperty("镜像操作人ID")
    private Long operator;

    @ApiModelProperty("镜像操作时间")
    private Date operatorTime;

    /**
     * Not the table key, which is snapshotId; this carries the copied post's primary key.
     */
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("发帖用户ID")
    private Long userId;

    @ApiModelProperty("创建人（仅针对运营录入）")
    private Long creator;

    @ApiModelProperty("帖子标题")
    private String title;

    @ApiModelProperty("帖子简略内容，从内容中进行提取")
    private String brief;

    @ApiModelProperty("发帖时的用户位置（默认取所属区域名称）")
    private String location;

    /**
     * These flags are Integer rather than boolean: the descriptions use 0 for no and 1 for yes,
     * and a field can be null when unset.
     */
    @ApiModelProperty("是否精华帖(显示精华帖的章)")
    private Integer isBrilliant;

    @ApiModelProperty("是否推荐")
    private Integer isRecommend;

    @ApiModelProperty("是否本地爆料")
    private Integer isBroke;

    @ApiModelProperty("是否发放了现金奖励")
    private Integer isCash;

    @ApiModelProperty("是否红色章（只对精华帖有效）")
    private Integer isRed;

    @ApiModelProperty("是否分享奖励现金,0否，1是")
    private Integer isShareCash;

    @ApiModelProperty("用户是否首次发帖 0：否 1：是")
    private Integer isFirstUserPost;

    @ApiModelProperty("是否强引导下载  0:否 1:是")
    private Integer isBootDownload;

    @ApiModelProperty("是否是活动帖子0否，1是")
    private Integer isActivityPost;

    @ApiModelProperty("是否用户修改,0否,1是")
    private Integer isUserUpdate;

    @ApiModelProperty("是否启用占位符")
    private Integer enablePlaceholder;

    /**
     * BigDecimal keeps the cash amount exact, which double would not.
     */
    @ApiModelProperty("现金奖励金额")
    private BigDecimal cashReward;

    @ApiModelProperty("展示标签：1热 2爆")
    private Integer displayTag;

    @ApiModelProperty("自定义标签内容")
    private String labelDiv;

    @ApiModelProperty("帖子类型(1:普通帖子 2:小纸条)")
    private Integer postType;

    @ApiModelProperty("小纸条的有效期(单位:天)")
    private Integer validDay;

    @ApiModelProperty("选择的话题列表ID")
    private String topicIds;

    /**
     * Only the description defines codes 1 to 7; no enum or check here limits the range.
     */
    @ApiModelProperty("帖子状态(1:正常显示 2:审核中 3:审核拒绝 4:用户删除 5:仅楼主可见 6:本地圈屏蔽 7:运营删除)")
    private Integer status;

    @ApiModelProperty("编辑寄语id")
    private Long editorMessageId;

    @ApiModelProperty("封面选择 0:只取图片 1:只取第一个视频  2:取内容详情的视频和图片")
    private Integer coverSelect;

    @ApiModelProperty("付费推广状态，0：未推广，1：推广中，2：推广结束")
    private Integer promotionStatus;

    @ApiModelProperty("每次阅读获得的粮食数据")
    private Integer grantNum;

    @ApiModelProperty("帖子热度值")
    private Integer hotScore;

    @ApiModelProperty("到期时间")
    private Date validDate;

    @ApiModelProperty("发布时间（用于运营定时发布）")
    private Date publishTime;

    @ApiModelProperty("发布时间（用于客户端显示）")
    private Date displayTime;

    @ApiModelProperty("创建时间（真实的创建时间）")
    private Date createTime;

    @ApiModelProperty("数据变更时间")
    private Date modifyTime;

}
