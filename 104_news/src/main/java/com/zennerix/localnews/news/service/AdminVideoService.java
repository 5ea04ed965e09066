package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.AdminNewsBlackParam;
import com.zennerix.localnews.news.model.vo.AdminVideo;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 后台视频（黑名单）服务
 */
public interface AdminVideoService {

    /**
     * 根据标题和状态分页获取视频
     */
    PageWarper<AdminVideo> findVideoByTitleAndStatus(AdminNewsBlackParam param);

    /**
     * 新增视频黑名单（视频下架）
     */
    void addVideoBlack(Long id, String remark);
}
