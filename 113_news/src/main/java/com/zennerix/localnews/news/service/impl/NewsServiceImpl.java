/*
 * Reads and publishes news through the admin news mapper. The brief keeps only id, title and the
 * first image, and always reports no vote. Publishing reads the item first and writes only when it
 * is still unpublished, setting just its status.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.enums.NewsStatusEnum;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.service.NewsService;
import com.zennerix.localnews.vo.NewsBriefInfoDto;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("newsNewsServiceImpl")
public class NewsServiceImpl implements NewsService {

    private final AdminNewsMapper adminNewsMapper;

    public NewsServiceImpl(AdminNewsMapper adminNewsMapper) {
        this.adminNewsMapper = adminNewsMapper;
    }

    @Override
    public NewsBriefInfoDto getBriefInfo(Long newsId) {
        AdminNews news = adminNewsMapper.selectByPrimaryKey(newsId);
        if (null == news) {
            // A missing news item gives null rather than an empty brief.
            return null;
        }
        // 多张图片以逗号分隔，取第一张
        return NewsBriefInfoDto.builder().id(news.getId()).title(news.getTitle())
                .convertImgUrl(StringUtils.substringBefore(news.getImgUrl(), ",")).hasVote(false).build();
    }

    @Override
    public void publishNews(Long newsId) {
        AdminNews news = adminNewsMapper.selectByPrimaryKey(newsId);
        // 只发布仍未发布的新闻，已删除或已下线的不再上线
        if (null != news && NewsStatusEnum.UNPUBLISHED.getCode().equals(news.getStatus())) {
            // A fresh object carrying only id and status, so the selective update writes the
            // status alone; e.g. newsId 42 becomes {id: 42, status: ENABLE code}.
            AdminNews published = new AdminNews();
            published.setId(newsId);
            published.setStatus(NewsStatusEnum.ENABLE.getCode());
            // The mapper's row count is not checked.
            adminNewsMapper.updateByPrimaryKeySelective(published);
        }
    }
}
