/*
 * Today's-statistics request input that adds nothing to MerchantBossAccount's fields.
 */
package com.zennerix.localnews.merchant.param.account;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(description = "商家今日统计上行参数")
public class MerchantBossTodayCountParam extends MerchantBossAccount {
}
