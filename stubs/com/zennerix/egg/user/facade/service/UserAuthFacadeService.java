// Stand-in for the maker's user-center facade interface UserAuthFacadeService (egg): the
// permission codes of a user. The project supplies the implementation it uses.
package com.zennerix.egg.user.facade.service;

import com.zennerix.egg.user.facade.dto.UserAuthCodeDTO;

public interface UserAuthFacadeService {

    UserAuthCodeDTO getUserAuth(Long userId);
}
