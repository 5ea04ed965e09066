/*
 * Admin operations on videos: a paged search by title and status, and blacklisting a single video,
 * which records a blacklist entry and changes the video's status in one transaction.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.domain.AdminVideoBlackMapper;
import com.zennerix.localnews.news.domain.AdminVideoMapper;
import com.zennerix.localnews.news.model.param.AdminNewsBlackParam;
import com.zennerix.localnews.news.model.vo.AdminGlobalVideoBlackEntity;
import com.zennerix.localnews.news.model.vo.AdminVideo;
import com.zennerix.localnews.news.service.AdminVideoService;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 视频管理相关接口实现
 */
@Service
public class AdminVideoServiceImpl implements AdminVideoService {
    private AdminVideoMapper adminVideoMapper;
    private AdminVideoBlackMapper adminVideoBlackMapper;

    @Autowired
    public AdminVideoServiceImpl(
            AdminVideoMapper adminVideoMapper,
            AdminVideoBlackMapper adminVideoBlackMapper,
            AdminNewsMapper adminNewsMapper
    ) {
        this.adminVideoMapper = adminVideoMapper;
        this.adminVideoBlackMapper = adminVideoBlackMapper;
    }

    /**
     * 根据标题及状态查询，返回分页对象
     *
     * @param param 查询条件
     * @return 分页包装对象
     */
    @Override
    public PageWarper<AdminVideo> findVideoByTitleAndStatus(AdminNewsBlackParam param) {
        return new PageWarper<>(adminVideoMapper.selectByTitleAndStatus(param));
    }

    @Override
    @Transactional
    public void addVideoBlack(Long id, String remark) {
        // The insert and the status update share the transaction, so a runtime exception from the
        // update also rolls back the blacklist row. The entry is stamped with the current time and
        // type 0, and the video's status is then set to 0.
        AdminGlobalVideoBlackEntity entity = new AdminGlobalVideoBlackEntity();
        entity.setCreateTime(Calendar.getInstance().getTime());
        entity.setRemark(remark);
        entity.setType(0);
        entity.setVideoId(id);
        adminVideoBlackMapper.insert(entity);
        adminVideoMapper.updateVideoStatus(id, 0);
    }

}
