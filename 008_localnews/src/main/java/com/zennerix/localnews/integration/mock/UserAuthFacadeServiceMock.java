/*
 * Answers every auth lookup, whatever the userId, with a new DTO whose combined auth code is a
 * one-element array holding 0L.
 */
package com.zennerix.localnews.integration.mock;

import com.zennerix.egg.user.facade.dto.UserAuthCodeDTO;
import com.zennerix.egg.user.facade.service.UserAuthFacadeService;

public class UserAuthFacadeServiceMock implements UserAuthFacadeService{

	@Override
	public UserAuthCodeDTO getUserAuth(Long userId) {
		UserAuthCodeDTO userAuth = new UserAuthCodeDTO();
		userAuth.setCombineAuthCode(new Long[] {0L});
		return userAuth;
	}

}
