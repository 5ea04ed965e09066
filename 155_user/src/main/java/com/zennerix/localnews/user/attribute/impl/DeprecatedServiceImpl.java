/*
 * Rebuilds the stored profile-completeness state of every user, each value worked out by
 * UserPersonalInfoService.initUserInfoCompleteStatus and written back through UserMapper one row
 * at a time.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.DeprecatedService;
import com.zennerix.localnews.user.attribute.UserPersonalInfoService;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.param.UserParam;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.vo.Message;

import com.github.pagehelper.PageHelper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * DeprecatedService has no implementation in the code this build was made from. updateUserCompleteInfo works the
 * profile completeness of every user out again; updateUserInfo fails with UnsupportedOperationException.
 */
@Service("userModuleDeprecatedServiceImpl")
public class DeprecatedServiceImpl implements DeprecatedService {

    @Resource
    private UserMapper userMapper;

    @Resource
    private UserPersonalInfoService userPersonalInfoService;

    @Override
    public Message updateUserInfo(UserParam userParam, Long userId, MultipartFile file) {
        throw new UnsupportedOperationException("DeprecatedService.updateUserInfo is not implemented in this build");
    }

    @Override
    public void updateUserCompleteInfo() {
        // pages of 1000 users until a page comes back empty
        for (int pageIndex = 1; ; pageIndex++) {
            // startPage applies the 1000-row limit to the next mapper query on this thread only,
            // and clearPage drops the setting so it cannot reach a later query. Pages start at 1:
            // with 2500 users pages 1 to 3 return 1000, 1000 and 500 rows, and the empty page 4
            // ends the loop.
            PageHelper.startPage(pageIndex, 1000);
            List<User> userList = userMapper.selectAllUsers();
            PageHelper.clearPage();
            if (userList.isEmpty()) {
                break;
            }
            for (User user : userList) {
                // Only the id and the new state are set on this fresh User, so the update carries
                // just those two values.
                User update = new User();
                update.setId(user.getId());
                update.setInfoCompleteState(userPersonalInfoService.initUserInfoCompleteStatus(user));
                userMapper.updateByPrimaryKeySelective(update);
            }
        }
    }
}
