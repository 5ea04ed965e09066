package com.zennerix.localnews.merchant.param.account;

import io.swagger.annotations.ApiModel;

/**
 * 商家总账资金管理逻辑上行参数
 */
@ApiModel(description = "商家资产管理逻辑参数")
public class MerchantBossTotalAccountParam extends MerchantBossAccount {
}
