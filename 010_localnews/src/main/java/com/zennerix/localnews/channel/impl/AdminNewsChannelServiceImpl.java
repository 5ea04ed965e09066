/*
 * Converts each admin news record with AdminNewsUpdateConverter and hands the result to the
 * inherited news methods. Each call runs in a transaction that is rolled back on any exception.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.localnews.convert.impl.AdminNewsUpdateConverter;
import com.zennerix.localnews.sync.vo.local.AdminNews;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * News added or changed in the admin (运营后台): stored as local news and put into the pools; a
 * change of a stored news rebuilds its tags and pools.
 */
@Component
public class AdminNewsChannelServiceImpl extends AbstractNewsDataChannelServiceImpl<AdminNews> {

    @Autowired
    private AdminNewsUpdateConverter adminNewsUpdateConverter;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(AdminNews data) {
        saveNews(adminNewsUpdateConverter.convert(data));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(AdminNews data) {
        remove(adminNewsUpdateConverter.convert(data));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean modify(AdminNews data) {
        // Returns whatever the inherited modifyNews reports for the converted news.
        return modifyNews(adminNewsUpdateConverter.convert(data));
    }

    @Override
    public Class<AdminNews> supports() {
        return AdminNews.class;
    }
}
