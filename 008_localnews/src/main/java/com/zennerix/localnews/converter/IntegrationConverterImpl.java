/*
 * Maps user records from the user facade, UserInfoBO, into UserBean view objects, either one at a
 * time or as a list. The list form reuses the single-object mapping for each element.
 */
package com.zennerix.localnews.converter;

import com.zennerix.egg.user.facade.bo.UserInfoBO;
import com.zennerix.localnews.news.vo.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * FacadeService对象与Bean对象转换
 *
 */
public class IntegrationConverterImpl implements IntegrationConverter {

    @Override
	public UserBean of(UserInfoBO userInfo) {
        if ( userInfo == null ) {
            return null;
        }

        UserBean userBean = new UserBean();

        userBean.setId( userInfo.getUserId() );
        userBean.setNickname( userInfo.getNickname() );
        userBean.setHeadImg( userInfo.getHeadImg() );
        // State and sex are copied only when present and are narrowed with byteValue, which keeps
        // the low eight bits, so 200 becomes -56. A null value leaves the bean's field unset.
        if ( userInfo.getState() != null ) {
            userBean.setState( userInfo.getState().byteValue() );
        }
        if ( userInfo.getSex() != null ) {
            userBean.setSex( userInfo.getSex().byteValue() );
        }
        userBean.setLocationCode( userInfo.getLocationCode() );
        userBean.setLocationName( userInfo.getLocationName() );
        userBean.setType( userInfo.getType() );

        return userBean;
    }

    @Override
	public List<UserBean> of(List<UserInfoBO> userInfoList) {
        // A null list yields null, not an empty list. Null elements map to null entries, and order
        // and size are kept.
        if ( userInfoList == null ) {
            return null;
        }

        List<UserBean> list = new ArrayList<UserBean>( userInfoList.size() );
        for ( UserInfoBO userInfo : userInfoList ) {
            list.add( of( userInfo ) );
        }

        return list;
    }
}
