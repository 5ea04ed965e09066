/*
 * Request bean for a WeChat official-account redirect page: the scene, landing URL, OAuth scope
 * and state, plus a redirect flag. Lombok @Data supplies its accessors.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RedirectToWechatMpAuthParam extends BasicParam {

  @ApiModelProperty("场景类型 WECHAT_AUTH: 站外微信用户授权中间页 WECHAT_PAY: 站外微信支付中间页")
  private String scene;

  @ApiModelProperty("授权完成之后跳转的落地页url 非微信授权的redirectUri 非特殊情况下，应该就是请求接口时的当前页面的url")
  private String redirectUrl;

  @ApiModelProperty("微信授权url scope 具体取值查看微信官方文档")
  private String scope;

  @ApiModelProperty("微信授权url state 具体取值查看微信官方文档")
  private String state;

  /**
   * Primitive, so it reads false unless a caller sets it.
   */
  private boolean doRedirect;


}
