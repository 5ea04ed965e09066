// Stand-in for the maker's virtual-user integration the groups fill their virtual members from: hands on to the
// user part through the IM's user Feign client (random virtual users, a user's name and head image).
package com.zennerix.egg.message.integration;

import com.zennerix.foundation.user.facade.dto.VirtualUserDTO;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.facade.UserFeignService;
import com.zennerix.localnews.im.vo.VirtualUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component("eggVirtualUserIntegrationService")
public class VirtualUserIntegrationService {

    private final UserFeignService userFeignService;

    public VirtualUserIntegrationService(UserFeignService userFeignService) {
        this.userFeignService = userFeignService;
    }

    /** Up to num virtual users, picked at random by the user part. */
    public List<VirtualUserDTO> getRandom(Integer num) {
        List<VirtualUserDTO> result = new ArrayList<>();
        List<VirtualUserInfo> users = userFeignService.getVirtualUserList(num).getBody();
        if (users != null) {
            for (VirtualUserInfo user : users) {
                VirtualUserDTO dto = new VirtualUserDTO();
                dto.setUserId(user.getId());
                result.add(dto);
            }
        }
        return result;
    }

    /** The virtual user's name and head image. */
    public UserBean loadVirtualUser(Long userId) {
        return userFeignService.selectUserFromCache(userId).getBody();
    }
}
