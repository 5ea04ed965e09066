/*
 * Manages points mall entries for the console: paged listing and single reads go straight to the
 * mapper, while every write passes its row count through clearCache. The cached list key is
 * removed after the write has run, so the next reader rebuilds the list from the table.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.domain.PointMallMapper;
import com.zennerix.localnews.admin.param.PointMallParam;
import com.zennerix.localnews.admin.service.activity.PointMallService;
import com.zennerix.localnews.thirdparty.vo.PointMall;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Points mall entries; every change drops the list the app caches (thirdparty pointsMall:list).
 */
@Service
public class PointMallServiceImpl implements PointMallService {

    @Autowired
    private PointMallMapper pointMallMapper;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Override
    public PageWarper<PointMall> queryPointMalls(PointMallParam pointMallParam) {
        // PageHelper applies the page to the next query only, so queryPointMalls must follow
        // directly.
        PageHelper.startPage(pointMallParam);
        return new PageWarper<>(pointMallMapper.queryPointMalls(pointMallParam));
    }

    @Override
    public PointMall selectByPrimaryKey(Long id) {
        return pointMallMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updatePointMallStatus(Long id, Byte state) {
        return clearCache(pointMallMapper.updateStatus(id, state));
    }

    /**
     * Adds the entry when it has no id, else updates the given fields.
     */
    @Override
    public int addPointMall(PointMall pointMall) {
        if (pointMall.getId() == null) {
            // Create time is stamped only when inserting; the update path does not touch it here.
            pointMall.setCreateTime(new Date());
            return clearCache(pointMallMapper.insert(pointMall));
        }
        return clearCache(pointMallMapper.updateByPrimaryKeySelective(pointMall));
    }

    @Override
    public int remove(Long productId) {
        return clearCache(pointMallMapper.deleteByPrimaryKey(productId));
    }

    /**
     * Removes the cache even when rows is zero, then returns the count unchanged so each write can
     * return it in one expression.
     */
    private int clearCache(int rows) {
        // The key is a copy of POINTS_MALL_KEY with "list" appended.
        redisStringAdapter.remove(RedisConfig.POINTS_MALL_KEY.copy().appendKey("list"));
        return rows;
    }
}
