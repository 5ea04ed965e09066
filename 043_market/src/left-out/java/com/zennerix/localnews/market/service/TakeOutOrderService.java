/*
 * Declares two operations that each wrap their result in ResponseJson: building jump information
 * from a take-out parameter, and producing an EleTaoWord for a user id.
 */
package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.model.param.TakeOutJumpInfoParam;
import com.zennerix.localnews.market.model.param.UserIdParam;
import com.zennerix.localnews.market.model.vo.EleTaoWord;
import com.zennerix.localnews.market.model.vo.JumpInfo;
import com.zennerix.newidea.component.vo.ResponseJson;

public interface TakeOutOrderService {

    ResponseJson<JumpInfo> getJumpInfo(TakeOutJumpInfoParam param);

    ResponseJson<EleTaoWord> getEleTaoWord(UserIdParam userIdParam);

}
