/*
 * Fills in missing news content by listing news rows without content through the mapper and
 * sending each id alone to the search service. The row is inserted with the first returned
 * content, or without content when the body is empty, while a null response skips the insert.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.SyncNewContentService;
import com.zennerix.localnews.spider.sync.feign.NewsSearchFeignService;
import com.zennerix.localnews.sync.dto.ESNewsContentDTO;
import com.zennerix.localnews.sync.third.dao.TnewsMapper;
import com.zennerix.localnews.sync.vo.local.ContentNew;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 同步新闻内容实现类
 */
@Service
public class SyncNewContentServiceImpl implements SyncNewContentService {

    private static final Logger log = LoggerFactory.getLogger(SyncNewContentServiceImpl.class);

    @Autowired
    private NewsSearchFeignService newsSearchFeignService;

    @Autowired
    private TnewsMapper tnewsMapper;


    @Override
    public void sync() {
        //获取所有数据库中不存在新闻内容的数据
        List<ContentNew> noContentNews = tnewsMapper.findNoContentNews();
        // Items are handled one at a time with one remote call each, so a list of 100 rows makes
        // 100 calls.
        noContentNews.forEach(e-> {
            addContentNew(e);
        });
    }

    /**
     * 新增内容表数据
     */
    public void addContentNew(ContentNew contentNew) {
        ResponseEntity<List<ESNewsContentDTO>> entity = newsSearchFeignService.get(new Long[]{contentNew.getId()});
        if (Objects.isNull(entity)) {
            log.info("调用搜索引擎新闻内容失败!");
            return;
        }
        List<ESNewsContentDTO> body = entity.getBody();
        if (Objects.isNull(body)||body.isEmpty()) {
            log.info("新闻内容为空;新闻内容为:{}",body);
        } else {
            // Only the first result is used, since exactly one id was sent.
            ESNewsContentDTO dto = body.get(0);
            contentNew.setContent(dto.getContent());
        }
        // Reached for both empty and non-empty bodies, so a row may be inserted with no content
        // set.
        tnewsMapper.insertContentNews(contentNew);
    }
}
