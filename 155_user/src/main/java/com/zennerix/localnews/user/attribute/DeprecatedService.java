/*
 * Declares two user-profile operations: updating a user's info from a parameter object, the user
 * id and an uploaded file, with a Message result, and refreshing profile completeness.
 */
package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.param.UserParam;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.web.multipart.MultipartFile;

public interface DeprecatedService {

    /**
     * 修改用户信息
     *
     * @param userParam
     * @param userId
     * @return
     */
    Message updateUserInfo(UserParam userParam, Long userId, MultipartFile file);

    /**
     * 刷新用户资料填写完整度
     */
    void updateUserCompleteInfo();
}
