// Stand-in for the maker's user-account integration the group red packet hands its grain to: no part of this
// program keeps grain balances, so no grain is credited and every grant answers failure (not granted).
package com.zennerix.egg.message.integration;

import com.zennerix.newidea.component.bo.Message;

import org.springframework.stereotype.Component;

@Component("eggUserAccountIntegrationService")
public class UserAccountIntegrationService {

    public Message addRedpacketGrain(Long userId, Integer num) {
        return Message.build(false, "no grain account keeps user " + userId + "'s grain here");
    }
}
