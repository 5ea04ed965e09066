/*
 * Strategy per activation-code type: match names the type it handles, and process turns a context
 * into a DTO.
 */
package com.zennerix.localnews.user.vip.code;

import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActiveCodeTypeEnum;

public interface IActiveCodeProcessStrategy {

    ActiveCodeDTO process(ActiveCodeProcessContext params);

    ActiveCodeTypeEnum match();
}
