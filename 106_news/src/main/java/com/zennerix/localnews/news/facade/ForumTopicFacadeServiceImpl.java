/*
 * Exposes one read, the latest forum topic for an area code. It passes the area code straight to
 * ForumTopicMapper with a fixed second argument of 1 and returns the mapper's result unchanged.
 */
package com.zennerix.localnews.news.facade;

import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.facade.service.ForumTopicFacadeService;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;

import org.springframework.stereotype.Service;

@Service
public class ForumTopicFacadeServiceImpl implements ForumTopicFacadeService {

    private ForumTopicMapper forumTopicMapper;

    public TopicVo getTopicLatest(String areaCode) {
        return forumTopicMapper.getTopicLatest(areaCode, 1);
    }

    public ForumTopicFacadeServiceImpl(ForumTopicMapper forumTopicMapper) {
        this.forumTopicMapper = forumTopicMapper;
    }
}
