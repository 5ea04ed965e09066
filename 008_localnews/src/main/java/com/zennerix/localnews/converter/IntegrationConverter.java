/*
 * Maps user center UserInfoBO objects to UserBean, either one at a time or as a whole list.
 */
package com.zennerix.localnews.converter;

import com.zennerix.egg.user.facade.bo.UserInfoBO;
import com.zennerix.localnews.news.vo.UserBean;

import java.util.List;

/**
 * FacadeService对象与Bean对象转换
 */
public interface IntegrationConverter {

    UserBean of(UserInfoBO userInfo);

    List<UserBean> of(List<UserInfoBO> userInfoList);
}
