/*
 * Reads and writes the prohibited-word table through ReplyProhibitedWordMapper and pages the list
 * newest first into DTOs. Insert, update and delete each end by removing the PROHIBITED_WORD_INIT
 * key in redis. That key is removed even when no row changed, so a failed edit still forces a
 * reload.
 */
package com.zennerix.localnews.news.manage.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.domain.ReplyProhibitedWordMapper;
import com.zennerix.localnews.news.manage.AdminProhibitedWordManageService;
import com.zennerix.localnews.news.model.dto.manage.ProhibitedWordDTO;
import com.zennerix.localnews.news.model.entity.ReplyProhibitedWordEntity;
import com.zennerix.localnews.news.model.param.manage.ProhibitedWordSaveOrEditParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Prohibited words of replies, kept in t_reply_prohibited_word. Every change drops the redis flag
 * that marks the word tree as loaded, so the reply checker (ProhibitedWordService) reloads it.
 */
@Service
public class AdminProhibitedWordManageServiceImpl implements AdminProhibitedWordManageService {

    private final ReplyProhibitedWordMapper replyProhibitedWordMapper;

    private final RedisStringAdapter redisStringAdapter;

    public AdminProhibitedWordManageServiceImpl(ReplyProhibitedWordMapper replyProhibitedWordMapper,
                                                RedisStringAdapter redisStringAdapter) {
        this.replyProhibitedWordMapper = replyProhibitedWordMapper;
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public IPageModel<ProhibitedWordDTO> getPageList(PageParam pageParam) {
        // startPage binds paging to the one select run inside doSelectPage, and ordering by id
        // descending puts the newest words first.
        Page<ReplyProhibitedWordEntity> page = PageHelper.startPage(pageParam.getPageNum(), pageParam.getPageSize())
                .doSelectPage(() -> replyProhibitedWordMapper.selectList(new QueryWrapper<ReplyProhibitedWordEntity>().orderByDesc("id")));
        // Only the current page's rows are converted; copyProperties fills the DTO properties
        // whose names and types match the entity.
        PageWarper<ProhibitedWordDTO> result = new PageWarper<>(page.stream().map(entity -> {
            ProhibitedWordDTO dto = new ProhibitedWordDTO();
            BeanUtils.copyProperties(entity, dto);
            return dto;
        }).collect(Collectors.toList()));
        // The paging figures are copied from the PageHelper Page, because the wrapper is built
        // from a plain list.
        result.setTotal(page.getTotal());
        result.setPageNum(page.getPageNum());
        result.setPageSize(page.getPageSize());
        result.setPages(page.getPages());
        return result;
    }

    @Override
    public Boolean saveOrEdit(ProhibitedWordSaveOrEditParam param) {
        // Only id and word are set here; createTime is added for inserts alone.
        ReplyProhibitedWordEntity entity = new ReplyProhibitedWordEntity();
        entity.setId(param.getId());
        entity.setWord(param.getWord());
        int rows;
        // A null id means a new word and any other id means an edit. An id with no matching row
        // updates nothing, so the result is false.
        if (param.getId() == null) {
            entity.setCreateTime(new Date());
            rows = replyProhibitedWordMapper.insert(entity);
        } else {
            rows = replyProhibitedWordMapper.updateById(entity);
        }
        // Dropping the flag after the write lets the next check reload the words from the table.
        redisStringAdapter.remove(RedisCacheKey.PROHIBITED_WORD_INIT.copy());
        return rows > 0;
    }

    @Override
    public Message delete(Long id) {
        // An unknown id deletes nothing and yields the failure outcome; the flag is still removed.
        int rows = replyProhibitedWordMapper.deleteById(id);
        redisStringAdapter.remove(RedisCacheKey.PROHIBITED_WORD_INIT.copy());
        return Message.build(rows > 0, "删除成功", "违禁词不存在");
    }
}
