/*
 * Finds a shared tag by name, inserts it when absent, and returns its id either way. The method is
 * synchronized, so two threads in this process cannot both insert the same name.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.CommonTagService;
import com.zennerix.localnews.sync.primary.dao.CommonTagMapper;
import com.zennerix.localnews.sync.vo.local.CommonTag;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommonTagServiceImpl implements CommonTagService {

    @Autowired
    private CommonTagMapper commonTagMapper;

    /**
     * Runs outside the caller's transaction: a new tag is stored at once, so a news saved at the same moment finds it.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public synchronized Long saveAndGetTag(String name) {
        CommonTag tag = commonTagMapper.findByName(name);
        if (tag != null) {
            return tag.getId();
        }
        tag = new CommonTag();
        tag.setName(name);
        tag.setAddTime(new Date());
        // The returned id depends on insert writing the generated key back into the tag.
        commonTagMapper.insert(tag);
        return tag.getId();
    }
}
