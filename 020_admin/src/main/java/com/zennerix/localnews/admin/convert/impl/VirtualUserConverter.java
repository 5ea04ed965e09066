/*
 * Builds a fresh User from the console's vest parameter, explicitly copying only the identity,
 * profile and tag fields. Every other User field keeps its default.
 */
package com.zennerix.localnews.admin.convert.impl;

import com.zennerix.localnews.admin.param.VirtualUserInfoParam;
import com.zennerix.localnews.user.vo.User;

import org.springframework.stereotype.Component;

/**
 * The user row of a vest saved in the console: its id, profile and tags.
 */
@Component
public class VirtualUserConverter extends AbstractConverter<VirtualUserInfoParam, User> {

    @Override
    public User convert(VirtualUserInfoParam source) {
        // A new User on each call, so nothing from a previous conversion carries over.
        User user = new User();
        user.setId(source.getId());
        user.setNickname(source.getNickname());
        user.setHeadImg(source.getHeadImg());
        user.setSex(source.getSex());
        user.setHometownCode(source.getHometownCode());
        // Tag ids are set as given, whereas VirtualUserInfoConverter turns them into a JSON
        // string.
        user.setUserTagIds(source.getUserTagIds());
        return user;
    }
}
