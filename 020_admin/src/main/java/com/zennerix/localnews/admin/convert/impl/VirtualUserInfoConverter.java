/*
 * Builds a VirtualUser from the console's vest parameter. It first copies every matching property,
 * then writes the tag ids into hobby.
 */
package com.zennerix.localnews.admin.convert.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.admin.param.VirtualUserInfoParam;
import com.zennerix.localnews.news.model.vo.VirtualUser;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * The virtual_user row of a vest saved in the console; its tag ids are kept in hobby as a JSON array.
 */
@Component
public class VirtualUserInfoConverter extends AbstractConverter<VirtualUserInfoParam, VirtualUser> {

    @Override
    public VirtualUser convert(VirtualUserInfoParam source) {
        VirtualUser virtualUser = new VirtualUser();
        // Spring's BeanUtils copies each readable source property onto a writable target property
        // with the same name and an assignable type. Any property without such a match is skipped.
        BeanUtils.copyProperties(source, virtualUser);
        // Runs only when tags are given. For example, ids [3, 7] become the string "[3,7]", while
        // null leaves hobby as the copy left it.
        if (null != source.getUserTagIds()) {
            virtualUser.setHobby(JSON.toJSONString(source.getUserTagIds()));
        }
        return virtualUser;
    }
}
