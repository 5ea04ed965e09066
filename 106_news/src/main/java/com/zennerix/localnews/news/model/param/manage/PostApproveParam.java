package com.zennerix.localnews.news.model.param.manage;

import lombok.Data;

/**
 * 后台批量审核帖子
 */
@Data
public class PostApproveParam {

    /** 帖子id列表，逗号分隔 */
    private String ids;

    /** 状态 1:[审核通过]设置正常显示 3:审核拒绝 4:删除帖子 5:[审核通过]设置仅楼主可见 6:[审核通过]设置本地圈屏蔽 */
    private Integer status;

    /** 审核意见 */
    private String comment;
}
