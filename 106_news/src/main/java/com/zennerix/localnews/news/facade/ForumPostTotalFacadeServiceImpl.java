/*
 * Writes the fields of a forum post totals row through the mapper's updateById and wraps the
 * affected-row count in a Message.
 */
package com.zennerix.localnews.news.facade;

import com.zennerix.localnews.news.domain.ForumPostTotalMapper;
import com.zennerix.localnews.news.facade.service.ForumPostTotalFacadeService;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.newidea.component.bo.Message;

import org.springframework.stereotype.Service;

@Service
public class ForumPostTotalFacadeServiceImpl implements ForumPostTotalFacadeService {

    private ForumPostTotalMapper forumPostTotalMapper;

    public Message updateField(ForumPostTotalEntity entity) {
        // A count of zero means no row matched the entity's id.
        return Message.build(forumPostTotalMapper.updateById(entity));
    }

    public ForumPostTotalFacadeServiceImpl(ForumPostTotalMapper forumPostTotalMapper) {
        this.forumPostTotalMapper = forumPostTotalMapper;
    }
}
