/*
 * Reads the hobby catalogue and a user's chosen hobbies, and replaces those choices. listUserHobby
 * turns each catalogue hobby into a UserHobby flagged 0, then sets the flag to 1 where the user
 * has a hobby with the same name. The result therefore follows catalogue order and leaves out user
 * hobbies that are not in the catalogue. saveUserHooby deletes all of the user's rows before
 * inserting new ones, whose ids come from nextSequence inherited from BaseService.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.domain.HobbyMapper;
import com.zennerix.localnews.user.domain.UserHobbyMapper;
import com.zennerix.localnews.user.service.UserHobbyService;
import com.zennerix.localnews.user.vo.Hobby;
import com.zennerix.localnews.user.vo.UserHobby;
import com.zennerix.newidea.component.service.BaseService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.stereotype.Service;

@Service("userUserHobbyService")
public class UserHobbyServiceImpl extends BaseService implements UserHobbyService {

    @Resource
    private UserHobbyMapper userHobbyMapper;

    @Resource
    private HobbyMapper hobbyMapper;

    @Override
    public List<Hobby> listHobby() {
        return hobbyMapper.selectByModel(new Hobby());
    }

    @Override
    public List<UserHobby> listUserHobby(Long userId) {

        UserHobby userHobbyParam = new UserHobby();
        userHobbyParam.setUserId(userId);
        List<Hobby> hobbyList = hobbyMapper.selectByModel(new Hobby());
        // 用户兴趣爱好标签列表
        List<UserHobby> userHobbyList = userHobbyMapper.selectByModel(userHobbyParam);
        // 转换爱好标签
        List<UserHobby> userHobbyConvertList = hobbyList.stream().map(this::convertUserHobby).collect(Collectors.toList());

        List<UserHobby> resultHobbyList = new ArrayList<>();
        userHobbyConvertList.forEach(hobby -> {
            // 当用户爱好标签列表中存在时，设置默认
            if(userHobbyList.stream().anyMatch(userHobby -> userHobby.getName().equals(hobby.getName()))){
                hobby.setIsDefault((byte)1);
            }
            resultHobbyList.add(hobby);
        });
        return resultHobbyList;
    }

    /**
     * Copies only name and sort order; userId and id stay unset, so the returned items carry no
     * owner.
     */
    private UserHobby convertUserHobby(Hobby hobby) {
        UserHobby userHobby = new UserHobby();
        userHobby.setName(hobby.getName());
        userHobby.setIsDefault((byte) 0);
        userHobby.setSortNo(hobby.getSortNo());
        return userHobby;
    }

    @Override
    public void saveUserHooby(Long userId, String[] names) {
        //删除用户原来的标签
        userHobbyMapper.deleteByUserId(userId);
        // A null or empty array leaves the user with no hobbies, because the delete has already
        // run.
        if (ArrayUtils.isNotEmpty(names)) {
            List<UserHobby> userHobbyList = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                UserHobby userHobby = new UserHobby();
                userHobby.setUserId(userId);
                userHobby.setName(names[i]);
                // The sort number is the array index, so ["a","b"] stores a with 0 and b with 1.
                userHobby.setSortNo(i);
                userHobby.setId(nextSequence());
                userHobbyList.add(userHobby);
            }
            userHobbyMapper.batchInsert(userHobbyList);
        }
    }
}
