/*
 * Manages votes and their options for the admin side: paged and enabled listings, single reads,
 * soft deletion and transactional save. A save first derives the layout type from the options,
 * then writes the vote row, reconciles the option rows against the stored ones, rebuilds the
 * per-option count rows and finally drops the vote's cached Redis entries. Batch writes go through
 * the primary SqlSessionTemplate, and new ids come from nextId().
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.domain.VoteChoiceCountMapper;
import com.zennerix.localnews.admin.domain.VoteMapper;
import com.zennerix.localnews.admin.domain.VoteOptionsMapper;
import com.zennerix.localnews.admin.param.VoteQueryParam;
import com.zennerix.localnews.admin.service.activity.VoteService;
import com.zennerix.localnews.admin.utils.SecurityUtils;
import com.zennerix.localnews.admin.vo.VoteBean;
import com.zennerix.localnews.admin.vo.VoteChoiceCountBean;
import com.zennerix.localnews.admin.vo.VoteOptionsBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 投票服务
 */
@Service("adminVoteServiceImpl")
public class VoteServiceImpl extends BaseService implements VoteService {

    private final VoteMapper voteMapper;
    private final VoteOptionsMapper voteOptionsMapper;
    private final SqlSessionTemplate sqlSessionTemplate;
    private final RedisStringAdapter redisStringAdapter;
    private final VoteChoiceCountMapper voteChoiceCountMapper;

    @Autowired
    public VoteServiceImpl(VoteMapper voteMapper,
                           // 投票内容
                           VoteOptionsMapper voteOptionsMapper,
                           @Qualifier("primarySessionTemplate") SqlSessionTemplate sqlSessionTemplate, RedisStringAdapter redisStringAdapter, VoteChoiceCountMapper voteChoiceCountMapper) {
        this.voteMapper = voteMapper;
        this.voteOptionsMapper = voteOptionsMapper;
        this.sqlSessionTemplate = sqlSessionTemplate;
        this.redisStringAdapter = redisStringAdapter;
        this.voteChoiceCountMapper = voteChoiceCountMapper;
    }

    @Override
    public VoteBean get(Long voteId) {
        // A null id fails here with IllegalArgumentException before any query runs.
        Preconditions.checkArgument(null != voteId);

        VoteBean entity = voteMapper.selectByPrimaryKey(voteId);
        // The options are loaded separately by vote id and attached to the vote before it is
        // returned.
        entity.setOptions(voteOptionsMapper.queryByVoteId(voteId));
        return entity;
    }

    @Override
    public PageWarper<VoteBean> getVoteByPage(VoteQueryParam param) {
        return new PageWarper<>(voteMapper.queryByPage(param));
    }

    @Override
    public List<VoteBean> getEnableVotes() {
        return voteMapper.selectEnableList();
    }

    @Override
    public Message remove(Long voteId) {
        Preconditions.checkArgument(null != voteId);
        // Deletion is soft: only the id, a delete flag of 1, the time and the current user are
        // set, and the mapper's result count becomes the Message.
        VoteBean entity = new VoteBean();
        entity.setId(voteId);
        entity.setDeleteFlag((byte) 1);
        entity.setDeleteTime(new Date());
        entity.setDeleteUserId(SecurityUtils.currentUserId());

        return Message.build(voteMapper.remove(entity));
    }


    @Override
    @Transactional
    public Message save(VoteBean entity) {
        fillLayoutType(entity);
        Message message;

        // A null or zero id both mean a new vote, which gets a fresh id, creation time, delete
        // flag 0 and the current user as creator.
        if (entity.getId() != null && entity.getId() != 0) {
            message = Message.build(voteMapper.updateByPrimaryKey(entity));
        } else {
            entity.setId(nextId());
            entity.setCreateTime(new Date());
            entity.setDeleteFlag((byte) 0);
            entity.setCreator(SecurityUtils.currentUserId());
            message = Message.build(voteMapper.insert(entity));
        }

        // 保存选项
        saveOptions(entity.getOptions(), entity.getId());
        // 清理旧缓存
        clearCache(entity.getId());

        return message;
    }

    /**
     * Builds the options key and the info key by appending the vote id to the configured base
     * keys, then removes both entries from Redis.
     */
    private void clearCache(Long voteId) {
        KeyGenerator key = RedisConfig.VOTE_OPTIONS_KEY.copy().appendKey(voteId);
        redisStringAdapter.remove(key);
        key = RedisConfig.VOTE_INFO_KEY.copy().appendKey(voteId);
        redisStringAdapter.remove(key);
    }

    /**
     * Matches the requested options against the stored ones by id, sorting them into insert,
     * update and soft-delete lists, while building a full replacement set of count rows that keeps
     * the totals of retained options.
     */
    private void saveOptions(List<VoteOptionsBean> requestOptions, Long voteId) {
        // 已保存选项
        List<VoteOptionsBean> existsOptions = voteOptionsMapper.queryByVoteId(voteId);
        // 需要添加的选项
        List<VoteOptionsBean> addOptions = Lists.newArrayList();
        // 需要修改的选项
        List<VoteOptionsBean> modifyOptions = Lists.newArrayList();
        // 需要删除的选项
        List<VoteOptionsBean> removeOptions = Lists.newArrayList();

        List<VoteChoiceCountBean> newChoiceOptions = Lists.newArrayList();
        List<VoteChoiceCountBean> existsChoiceList = voteChoiceCountMapper.selectByParam(voteId);

        // Order values follow request order starting at 1, so the first option gets 1 and the
        // third gets 3.
        int index = 0;

        for (VoteOptionsBean option : requestOptions) {
            index++;
            option.setOrder(index);
            option.setDeleteFlag((byte) 0);
            option.setVoteId(voteId);

            // An id that is non-zero but matches no stored option goes into neither list and gets
            // no count row.
            if (null != option.getId() && 0 != option.getId()) {
                if (existsOptions.stream().anyMatch(item -> option.getId().equals(item.getId()))) {
                    modifyOptions.add(option);

                    // The retained option keeps its previous total; when it has no count row the
                    // total falls back to 0.
                    VoteChoiceCountBean existOptionCount = existsChoiceList.stream().filter(item -> option.getId().equals(item.getOptionId())).findFirst().orElse(VoteChoiceCountBean.builder().total(0).build());
                    newChoiceOptions.add(VoteChoiceCountBean.builder()
                            .id(nextId())
                            .optionId(option.getId())
                            .voteId(voteId)
                            .total(existOptionCount.getTotal()).build());
                }
            } else {
                // New options receive a generated id and start with a total of 0.
                option.setId(nextId());
                addOptions.add(option);

                newChoiceOptions.add(VoteChoiceCountBean.builder()
                        .id(nextId())
                        .optionId(option.getId())
                        .voteId(voteId)
                        .total(0).build());
            }
        }

        // Stored options whose id is missing from the request are marked deleted with the current
        // time and user. For example, with A (total 5) and B stored and a request of A and a new
        // C, A is updated with order 1, C is inserted with order 2, and B is soft-deleted.
        for (VoteOptionsBean existsOption : existsOptions) {
            if (requestOptions.stream().noneMatch(item -> existsOption.getId().equals(item.getId()))) {
                existsOption.setDeleteFlag((byte) 1);
                existsOption.setDeleteTime(new Date());
                existsOption.setDeleteUserId(SecurityUtils.currentUserId());
                removeOptions.add(existsOption);
            }
        }

        // Each batch runs only when its list is non-empty.
        if (addOptions.size() > 0) {
            MybatisBatchBuilder.create(VoteOptionsMapper.class, addOptions)
                    .sessionTemplate(sqlSessionTemplate)
                    .run((m, o) -> m.insert(o));
        }

        if (modifyOptions.size() > 0) {
            MybatisBatchBuilder.create(VoteOptionsMapper.class, modifyOptions)
                    .sessionTemplate(sqlSessionTemplate)
                    .run((m, o) -> m.updateByPrimaryKey(o));
        }

        if (removeOptions.size() > 0) {
            MybatisBatchBuilder.create(VoteOptionsMapper.class, removeOptions)
                    .sessionTemplate(sqlSessionTemplate)
                    .run((m, o) -> m.removeOption(o));
        }

        // All count rows for the vote are removed before the rebuilt set is inserted; without this
        // the old rows would sit beside the new ones. In the example, the rows left afterwards are
        // A with 5 and C with 0, each under a new id.
        voteChoiceCountMapper.deleteByVoteId(voteId);

        if (newChoiceOptions.size() > 0) {
            MybatisBatchBuilder.create(VoteChoiceCountMapper.class, newChoiceOptions)
                    .sessionTemplate(sqlSessionTemplate)
                    .run((m, o) -> m.insert(o));
        }
    }

    /**
     * Sets the layout to IMG only when every option has a non-blank image URL; the first blank one
     * switches it to TEXT, and an empty option list stays IMG.
     */
    private void fillLayoutType(VoteBean entity) {
        String layoutType = "IMG";
        List<VoteOptionsBean> options = entity.getOptions();

        for (VoteOptionsBean option : options) {
            if (StringUtils.isBlank(option.getImgUrl())) {
                layoutType = "TEXT";
                break;
            }
        }

        entity.setLayoutType(layoutType);
    }

}
