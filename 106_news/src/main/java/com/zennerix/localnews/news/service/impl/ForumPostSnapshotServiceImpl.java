/*
 * Keeps history snapshots of a post. Saving copies the post info and the content into two snapshot
 * tables under one snapshot id from SequenceHolder, stamped with the operator and the current
 * time. Reading a snapshot loads both rows by that id, copies them back into ordinary post and
 * content entities, and turns them into a view object through
 * ForumPostDetailConverter.restorePost.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.domain.ForumPostContentSnapshotMapper;
import com.zennerix.localnews.news.domain.ForumPostSnapshotMapper;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.model.entity.ForumPostContentSnapshotEntity;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.entity.ForumPostSnapshotEntity;
import com.zennerix.localnews.news.model.param.ForumSnapshotInfo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.service.ForumPostSnapshotService;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service("serviceForumPostSnapshotServiceImpl")
public class ForumPostSnapshotServiceImpl implements ForumPostSnapshotService {

    private static final Logger log = LoggerFactory.getLogger(ForumPostSnapshotServiceImpl.class);

    private final ForumPostContentSnapshotMapper forumPostContentSnapshotMapper;
    private final ForumPostSnapshotMapper forumPostSnapshotMapper;

    public ForumPostSnapshotServiceImpl(
            ForumPostContentSnapshotMapper forumPostContentSnapshotMapper,
            ForumPostSnapshotMapper forumPostSnapshotMapper) {
        this.forumPostContentSnapshotMapper = forumPostContentSnapshotMapper;
        this.forumPostSnapshotMapper = forumPostSnapshotMapper;
    }

    @Override
    public void saveSnapshot(ForumPostDetailBO detail, Long operator) {
        // One id is drawn up front and set on both rows, which lets getSnapshotInfo fetch the post
        // and content snapshots with the same key.
        Long snapshotId = SequenceHolder.nextLongId();

        ForumPostSnapshotEntity entity = new ForumPostSnapshotEntity();
        // BeanUtils.copyProperties copies properties that match by name and type. Operator, time
        // and snapshot id are set after the copy, so values from the source cannot override them.
        BeanUtils.copyProperties(detail.getPostInfo(), entity);
        entity.setOperator(operator);
        entity.setOperatorTime(new Date());
        entity.setSnapshotId(snapshotId);
        forumPostSnapshotMapper.insert(entity);

        ForumPostContentSnapshotEntity contentEntity = new ForumPostContentSnapshotEntity();
        BeanUtils.copyProperties(detail.getContent(), contentEntity);
        contentEntity.setOperator(operator);
        contentEntity.setOperatorTime(new Date());
        contentEntity.setSnapshotId(snapshotId);
        forumPostContentSnapshotMapper.insert(contentEntity);
    }

    @Override
    public List<ForumSnapshotInfo> listSnapshots(Long newsId) {
        // Returns the mapper's short rows for the post; the full post and content are read only
        // through getSnapshotInfo with one of their snapshot ids.
        return forumPostSnapshotMapper.selectSimpleInfoByPostId(newsId);
    }

    @Override
    public ForumPostVo getSnapshotInfo(Long snapshotId) {
        ForumPostSnapshotEntity postSnapshotEntity = forumPostSnapshotMapper.selectById(snapshotId);
        // Both lookups use the same snapshot id. If either row is missing, the copyProperties call
        // below receives a null source and throws.
        ForumPostContentSnapshotEntity contentSnapshotEntity = forumPostContentSnapshotMapper.selectById(snapshotId);

        ForumPostEntity info = new ForumPostEntity();
        BeanUtils.copyProperties(postSnapshotEntity, info);

        ForumPostContentEntity contentEntity = new ForumPostContentEntity();
        BeanUtils.copyProperties(contentSnapshotEntity, contentEntity);

        ForumPostDetailBO detail = new ForumPostDetailBO();
        detail.setPostInfo(info);
        detail.setContent(contentEntity);

        return ForumPostDetailConverter.restorePost(detail);
    }
}
