/*
 * Records and reads point-in-time copies of forum posts. A snapshot is filled by copying the
 * matching properties of a post object, then stamped with a new sequence id, the creation time and
 * the source post id, and stored through the extend mapper. The two typed insert overloads are
 * @Async. The id-based overload loads the post and calls back through the Spring-managed bean, so
 * the async proxy is not bypassed. Reads either list summary rows for one post or rebuild a post
 * view from a single snapshot.
 */
package com.zennerix.localnews.news.snapshot.impl;

import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.ForumPostSnapshotExtendMapper;
import com.zennerix.localnews.news.model.entity.ForumPostSnapshot;
import com.zennerix.localnews.news.model.param.ForumSnapshotInfo;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.snapshot.ForumPostSnapshotService;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class ForumPostSnapshotServiceImpl implements ForumPostSnapshotService {

    private final static Logger log = LoggerFactory.getLogger(ForumPostSnapshotServiceImpl.class);
    private final ForumPostSnapshotExtendMapper forumPostSnapshotExtendMapper;
    private final SequenceCreater sequenceCreater;
    private final ForumPostMapper forumPostMapper;


    public ForumPostSnapshotServiceImpl(ForumPostSnapshotExtendMapper forumPostSnapshotExtendMapper,
                                        SequenceCreater sequenceCreater, ForumPostMapper forumPostMapper) {
        this.forumPostSnapshotExtendMapper = forumPostSnapshotExtendMapper;
        this.sequenceCreater = sequenceCreater;
        this.forumPostMapper = forumPostMapper;
    }


    /**
     * Property copy runs first, so the explicit setters afterwards win over any same-named source
     * fields. That means id holds the new snapshot id and the post's own id goes into postId. When
     * async execution is enabled, the caller returns before the insert and does not see its
     * exceptions. operatorId is not written to the snapshot.
     */
    @Override
    @Async
    public void insertSnapshot(AdminBaseForumPost post, Long operatorId) {
        ForumPostSnapshot snapshot = new ForumPostSnapshot();
        BeanUtils.copyProperties(post,snapshot);
        snapshot.setCreateTime(new Date());
        snapshot.setId(sequenceCreater.nextLongId());
        snapshot.setPostId(post.getId());
        forumPostSnapshotExtendMapper.insertSelective(snapshot);
    }

    /**
     * Same steps as the AdminBaseForumPost overload, for the ForumBasicVo post shape.
     */
    @Async
    @Override
    public void insertSnapshot(ForumBasicVo post, Long operatorId) {
        ForumPostSnapshot snapshot = new ForumPostSnapshot();
        BeanUtils.copyProperties(post,snapshot);
        snapshot.setCreateTime(new Date());
        snapshot.setId(sequenceCreater.nextLongId());
        snapshot.setPostId(post.getId());
        forumPostSnapshotExtendMapper.insertSelective(snapshot);
    }

    @Override
    public void insertSnapshot(Long postId, Long operatorId) {
        // Looking the bean up from the context routes the call through Spring's proxy, so @Async
        // on the target overload takes effect; a plain this-call would run synchronously. The
        // overload called is fixed at compile time by the type selectByPrimaryKey returns.
        SpringContextHolder.getBean(ForumPostSnapshotService.class).insertSnapshot(forumPostMapper.selectByPrimaryKey(postId),operatorId);
    }

    @Override
    public List<ForumSnapshotInfo> listSnapshots(Long postId) {
        return forumPostSnapshotExtendMapper.selectSimpleInfoByPostId(postId);
    }

    @Override
    public ForumPostVo getSnapshotInfo(Long snapshotId) {
        // Never returns null: a missing snapshot yields an empty ForumPostVo. When found, the
        // view's id is the original post id, not the snapshot id.
        ForumPostSnapshot snapshot = forumPostSnapshotExtendMapper.selectByPrimaryKey(snapshotId);
        ForumPostVo postVo  = new ForumPostVo();
        if(Objects.nonNull(snapshot)) {
            BeanUtils.copyProperties(snapshot,postVo);
            postVo.setId(snapshot.getPostId());
        }
        return postVo;
    }
}
