/*
 * Each operation makes two writes in one transaction: the black-list row and the news status. Both
 * status changes go through a private helper that updates only the status column.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.AdminNewsBlackMapper;
import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.model.vo.AdminGlobalNewsBlackEntity;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.service.AdminNewsBlackService;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The news blacklist, kept like the video one (AdminVideoServiceImpl): a blacklisted news item gets a
 * global_news_black row and goes offline (status 0); taking it off the list puts it back online (status 1).
 */
@Service
public class AdminNewsBlackServiceImpl implements AdminNewsBlackService {

    private final AdminNewsBlackMapper adminNewsBlackMapper;

    private final AdminNewsMapper adminNewsMapper;

    @Autowired
    public AdminNewsBlackServiceImpl(AdminNewsBlackMapper adminNewsBlackMapper, AdminNewsMapper adminNewsMapper) {
        this.adminNewsBlackMapper = adminNewsBlackMapper;
        this.adminNewsMapper = adminNewsMapper;
    }

    @Override
    @Transactional
    public void addNewsBlack(Long id, String remark) {
        AdminGlobalNewsBlackEntity entity = new AdminGlobalNewsBlackEntity();
        // Creation time is the current moment, and type is set to the fixed value 0.
        entity.setCreateTime(Calendar.getInstance().getTime());
        entity.setRemark(remark);
        entity.setType(0);
        entity.setNewsId(id);
        adminNewsBlackMapper.insert(entity);
        updateNewsStatus(id, (byte) 0);
    }

    @Override
    @Transactional
    public void delNewsBlack(Long id) {
        // Removal goes by news id, not row id; even when no row exists, the news is still set back
        // to status 1.
        adminNewsBlackMapper.deleteByNewsId(id);
        updateNewsStatus(id, (byte) 1);
    }

    private void updateNewsStatus(Long id, byte status) {
        // Only id and status are set, so the selective update leaves every other column unchanged.
        AdminNews news = new AdminNews();
        news.setId(id);
        news.setStatus(status);
        adminNewsMapper.updateByPrimaryKeySelective(news);
    }
}
