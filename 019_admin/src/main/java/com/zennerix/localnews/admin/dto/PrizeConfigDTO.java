/*
 * Reuses PrizeConfig unchanged as a DTO, adding no fields or annotations.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.PrizeConfig;

public class PrizeConfigDTO extends PrizeConfig{

}
