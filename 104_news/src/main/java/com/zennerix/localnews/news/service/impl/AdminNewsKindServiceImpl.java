/*
 * Serves admin news kinds, which are categories read from and written to the database through
 * AdminNewsKindMapper. Both write methods, the status change and the add-or-update, end by
 * removing one Redis key built from RedisConfig.NEWS_KIND, so a cached copy of the kinds is
 * dropped after each change. The two read methods do not touch Redis. New kinds get their ids from
 * SequenceCreater.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.AdminNewsKindMapper;
import com.zennerix.localnews.news.model.param.AdminNewsKindParam;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;
import com.zennerix.localnews.news.service.AdminNewsKindService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminNewsKindServiceImpl implements AdminNewsKindService {

    private AdminNewsKindMapper adminNewsKindMapper;

    private SequenceCreater sequenceCreater;

    private RedisStringAdapter redisStringAdapter;

    @Autowired
    public AdminNewsKindServiceImpl(AdminNewsKindMapper adminNewsKindMapper, SequenceCreater sequenceCreater, RedisStringAdapter redisStringAdapter) {
        this.adminNewsKindMapper = adminNewsKindMapper;
        this.sequenceCreater = sequenceCreater;
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public PageWarper<AdminNewsKind> queryNewsKinds(AdminNewsKindParam param) {
        return new PageWarper<>(adminNewsKindMapper.queryKinds(param));
    }

    @Override
    public AdminNewsKind selectByPrimaryKey(Long id) {
        return adminNewsKindMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateNewsKindStatus(Long id, Byte status) {
        // The kind is loaded first so a missing id returns 0 before anything is written or
        // evicted. When the kind exists, 1 is returned whatever count the update reports.
        AdminNewsKind adminNewsKind = adminNewsKindMapper.selectByPrimaryKey(id);
        if (adminNewsKind == null) {
            return 0;
        }
        adminNewsKind.setStatus(status);
        adminNewsKindMapper.updateByPrimaryKeySelective(adminNewsKind);
        removeCache();
        return 1;
    }

    @Override
    public int addNewsKind(AdminNewsKind adminNewsKind) {
        Long kindId = adminNewsKind.getId();
        // A sequence id is drawn only when the caller supplied none, so updates consume no ids.
        if (kindId == null) {
            kindId = sequenceCreater.nextLongId();
        }
        int update;
        //无ID时新增，否则更新
        if (adminNewsKind.getId() == null) {
            adminNewsKind.setId(kindId);
            update = adminNewsKindMapper.insertSelective(adminNewsKind);
        } else {
            update = adminNewsKindMapper.updateByPrimaryKeySelective(adminNewsKind);
        }
        // The cache is evicted on both insert and update, so the next read rebuilds it from the
        // database.
        removeCache();
        return update;
    }

    private KeyGenerator getNewsKindKey() {
        // copy() is called on the shared NEWS_KIND key instead of passing the constant itself.
        return RedisConfig.NEWS_KIND.copy();
    }

    private void removeCache() {
        redisStringAdapter.remove(getNewsKindKey());
    }
}
