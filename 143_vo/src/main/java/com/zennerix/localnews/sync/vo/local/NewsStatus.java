/*
 * Carries a news item's review, publish, pin, hot and recommend flags plus its area codes as a
 * Lombok @Data bean built on BaseSyncBean.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.sync.vo.spider.BaseSyncBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 新闻状态信息
 */
@ApiModel("新闻状态信息")
@Data
public class NewsStatus extends BaseSyncBean {

    @ApiModelProperty("主键")
    private Long id;
    
    @ApiModelProperty("地区编码数组")
    private String areaDetail;  
    
    @ApiModelProperty("状态 0：待审核  1：已拒绝  2：已通过")
    private Byte reviewStatus;
    
    @ApiModelProperty("状态 -2：已删除 -1：待发布 0:抓取中 1：可用  2：失效")
    private Byte status;
    
    /**
     * top and hot use 1 for no and 2 for yes, unlike isRecommend's 0 and 1, so they must not be
     * tested as zero versus non-zero.
     */
    @ApiModelProperty("是否置顶 1：否 2：是")
    private Byte top;
    
    @ApiModelProperty("是否是热文 1：否  2：是")
    private Byte hot;
    
    @ApiModelProperty("是否推荐 0:否  1是")
    private Byte isRecommend;
}
