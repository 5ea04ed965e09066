/*
 * Query parameters for fetching adverts: a placement type code, area code, user id and either the
 * deprecated id list or positionBizId. Lombok @Data generates accessors, and equals and hashCode
 * also compare the BasicParam fields.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@ApiModel("广告查询")
@EqualsAndHashCode(callSuper = true)
public class AdvertisementApiParam extends BasicParam {

    /**
     * Held as a Byte, so a code must fit in -128 to 127; the codes listed in the description reach
     * 75, and a boxed null is possible when no type is sent.
     */
    @ApiModelProperty(value = "广告类型1:首页弹窗广告 2:日常任务广告 3：轮播广告 4：个人中心轮播广告 7:开屏广告 8:首页配置广告 " +
            "9:签到页面轮播广告 10:消息中心轮播广告 11:社区首页文字广告12:IOS红包墙广告位,13:小程序首页14:小程序悬浮广告" +
            "15:小程序首页弹窗广告16:发布成功底部广告位17:便民中心广告位18:帖子分享页悬浮广告,19:新闻分享页悬浮广告" +
            "20:帖子分享页banner广告21:新闻分享页banner广告22:发布成功悬浮广告23:新闻内容详情广告位," +
            "24:帖子内容详情广告位" +
            "25：vip页面球区 26：vip页面banner  27:vip页面特惠广告  28：特惠商家列表页面banner " +
            "29: 已开卡权益页面-最近特权  30: 已开卡权益页面-热门特权   31: 已开卡权益页面-影音娱乐  " +
            "32：已开卡权益页面-美食餐饮 " +
            "33：已开卡权益页面-返利商场 34：已开卡权益页面-大牌返利   35：已开卡权益页面-超时购物  " +
            "36：已开卡权益页面-旅游出行  37：已开卡权益页面-读书学习  " +
            "38：已开卡权益页面-生活服务  " +
            "39：已开卡权益页面-车主福利  40：已开卡权益页面-医护健康  41：已开卡权益页面-免费专区  " +
            "42：活动模板banner   43: vip资源位广告" +
            "44-头条信息流广告位【first】 45-头条信息流广告位【second】 46-头条信息流广告位【third】" +
            " 47-本地圈广告【first】 48-本地圈广告【second】 49-搜索框位" +
            "50-热搜位 51-收徒海报 52-栏目话题页面banner 53-栏目话题页面球区广告位 54-便民栏目banner" +
            " 55-便民子栏目banner 56-商家中心 57-邀请码激活海报58 VIP滚动公告" +
            "59 VIP热门优惠60 首页球区广告位61 首页右下角悬浮广告位" +
            " 62 邀请好友分享广告位" +
            "63 站外帖子顶部下载区域64 我的模块顶部icon" +
            "65 商家中心轮播消息广告位66 头条橱窗67 签到页banner" +
            " 68 万事通下载页（夺宝素材）69 淘宝省钱banner70 达人发展团队banner" +
            "71 邀请达人海报72 站外我的更多福利banner73 站外我的页面" +
            "74 会员日页商城广告位75 会员日商品详情页广告位"
    )
    private Byte type;

    @ApiModelProperty(value = "地区编码")
    private String areaCode;

    /**
     * Boxed Long, so it stays null when the request carries no user id.
     */
    @ApiModelProperty(value = "用户id")
    private Long userId;

    /**
     * Kept only for older callers; a comma-separated string of placement ids, superseded by the
     * single positionBizId for new features.
     */
    @Deprecated
    @ApiModelProperty(value = "广告投放id，使用英文逗号分隔，当同一个广告类型在不同的业务场景下使用时需要传递 3.4.0版本开始不再新增 " +
            "新功能使用positionBizId")
    private String ids;

    /**
     * Optional; lets the same type value return different adverts per column or merchant category,
     * and is null when the placement has no such split.
     */
    @ApiModelProperty(value = "业务id （栏目id、商家分类id）" +
            "同一个广告位在不同的分类下展示不同的广告时需要传递", required = false)
    private Long positionBizId;
}
