/*
 * Declares admin operations on app users. These cover a paged user-info query, a lookup by id, the
 * block flag, deleting a user, listing virtual users, changing a phone number, and searching
 * merchant users by keyword.
 */
package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.admin.param.UserInfoParam;
import com.zennerix.localnews.user.param.UserPhoneParam;
import com.zennerix.localnews.admin.vo.MerchantUserVO;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;
import java.util.Map;

/**
 * Return types differ: some methods return Boolean or boolean, and modifyPhoneNo returns a
 * Message.
 */
public interface AdminUserBaseInfoService {

    /**
     * Returns user info as a page of UserInfoDTO, filtered and paged by UserInfoParam.
     */
    PageWarper<UserInfoDTO> queryUserInfoDTO(UserInfoParam param);

    /**
     * Fetches the full User record for one user id.
     */
    User selectByUserId(Long userId);

    /**
     * 更新用户的拉黑状态
     * @param params
     * @return
     */
    boolean updateUserBlack(Map<String, Object> params);

    /**
     * 根据用户id删除用户
     * @param id 用户id
     */
    Boolean deleteUser(Long id);

    /**
     * 获取所有虚拟用户
     * @return
     */
    List<UserInfoDTO> getVirtualUserList();

    /**
     * 修改手机号
     * @param userPhoneParam
     * @return
     */
    Message modifyPhoneNo(UserPhoneParam userPhoneParam);

    /**
     * 查询可以当做秒杀商品的发布人
     * @return 商家列表
     */
    List<MerchantUserVO> queryMerchantUserList(String keyword);
}
