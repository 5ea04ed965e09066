/*
 * Reuses VirtualUser's fields as alias account query parameters, adding none.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.news.model.vo.VirtualUser;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel("马甲号查询参数")
@Data
public class VirtualUserInfoParam extends VirtualUser {


}
