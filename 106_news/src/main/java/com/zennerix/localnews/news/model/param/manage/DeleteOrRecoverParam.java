package com.zennerix.localnews.news.model.param.manage;

import lombok.Data;

/**
 * 后台批量删除或恢复帖子
 */
@Data
public class DeleteOrRecoverParam {

    /** 帖子id列表，逗号分隔 */
    private String ids;

    /** 状态：1正常 4删除 */
    private Integer status;

    /** 是否扣金币：0不扣 1扣 */
    private Byte deductGold;
}
