/*
 * Pairs the user's id with the id of the post that passed review.
 */
package com.zennerix.localnews.param;

import lombok.Data;

/**
 * A post of an invited user that passed review, for the inviter cash award.
 */
@Data
public class InviteUserPostCashAwardParam {

    private Long userId;

    private Long postId;
}
