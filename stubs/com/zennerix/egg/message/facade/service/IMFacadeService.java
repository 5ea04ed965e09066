// Stand-in for the maker's IM facade interface: the Dubbo service the IM part exports (IMFacadeServiceImpl) for
// other services to mute and unmute a user and to pass on a user's changed name and head image.
package com.zennerix.egg.message.facade.service;

import com.zennerix.newidea.component.bo.Message;

import java.util.Date;

public interface IMFacadeService {

    Message block(Long userId, Date endTime);

    Message unblock(Long userId);

    void syncUserInfo(Long userId, String nickName, String headImg);
}
