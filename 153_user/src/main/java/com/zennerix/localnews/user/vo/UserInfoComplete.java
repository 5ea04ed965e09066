/*
 * Holds an id and state; the only constructor requires both, ruling out no-argument creation.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserInfoComplete {
    private Long id;
    private Long infoCompleteState;

    public UserInfoComplete(Long id, Long infoCompleteState) {
        this.id = id;
        this.infoCompleteState = infoCompleteState;
    }
}
