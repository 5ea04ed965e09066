/*
 * Keeps the keyword list that video fetching pulls by. It offers a paged listing, an insert that
 * gives each keyword an id from BaseService's nextId, and a delete by id.
 */
package com.zennerix.localnews.admin.service.news.impl;

import com.zennerix.localnews.admin.domain.AdminVideoFetchKeywordMapper;
import com.zennerix.localnews.admin.service.news.AdminVideoFetchKeywordService;
import com.zennerix.localnews.sync.vo.local.VideoFetchKeyword;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import com.github.pagehelper.PageHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminVideoFetchKeywordServiceImpl extends BaseService implements AdminVideoFetchKeywordService {

    private final AdminVideoFetchKeywordMapper adminVideoFetchKeywordMapper;

    @Autowired
    public AdminVideoFetchKeywordServiceImpl(AdminVideoFetchKeywordMapper adminVideoFetchKeywordMapper) {
        this.adminVideoFetchKeywordMapper = adminVideoFetchKeywordMapper;
    }

    @Override
    public PageWarper<VideoFetchKeyword> pageList(PageParam pageParam) {
        // The page set here binds to the very next query on this thread, which is the mapper's
        // pageList.
        PageHelper.startPage(pageParam);
        return new PageWarper<>(adminVideoFetchKeywordMapper.pageList(pageParam));
    }

    @Override
    public void insert(String name) {
        VideoFetchKeyword keyword = new VideoFetchKeyword();
        // The id is made here before the insert, not by the database. The name is stored as given,
        // with no check in this method for blanks or repeats.
        keyword.setId(nextId());
        keyword.setKeyword(name);
        adminVideoFetchKeywordMapper.insert(keyword);
    }

    @Override
    public void delete(Long id) {
        adminVideoFetchKeywordMapper.delete(id);
    }
}
