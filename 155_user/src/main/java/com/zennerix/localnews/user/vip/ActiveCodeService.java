package com.zennerix.localnews.user.vip;

import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.model.ResultDTO;
import com.zennerix.localnews.user.param.AddTimesParam;
import com.zennerix.localnews.user.param.OfflineBindRelationParam;
import com.zennerix.localnews.user.vip.code.ActiveCodeProcessContext;
import com.zennerix.localnews.user.vo.vip.UserActiveCodeBean;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * 激活码相关操作
 *
 *
 **/
public interface ActiveCodeService {
    /**
     * 获取有效的激活码
     *
     * @param code 码
     * @return {@link UserActiveCodeBean}
     */
    UserActiveCodeBean getUsableActiveCode(String code);

    /**
     * 获取激活码
     *
     * @param code 码
     * @return {@link UserActiveCodeBean}
     */
    UserActiveCodeBean getActiveCode(String code);

    /**
     * 与重试机制减少激活次数
     *
     * @param code 码
     * @return {@link Message}
     */
    Message decrementWithRetry(String code);

    /**
     * 与重试机制增加激活次数
     *
     * @param code 码
     * @return {@link Message}
     */
    Message incrementWithRetry(String code);

    /**
     * 添加激活次数
     *
     * @param addTimesParam 添加次数 参数
     * @return {@link Message}
     */
    Message addActiveTimes(AddTimesParam addTimesParam);

    /**
     * 流程激活码 各类业务处理入口
     *
     * @param context 上下文
     * @return {@link ActiveCodeDTO}
     */
    ActiveCodeDTO process(ActiveCodeProcessContext context);

    /**
     * 下一个代码
     *
     * @return {@link String}
     */
    String nextCode();

    /**
     * 下一个代码
     *
     * @param size 大小
     * @return {@link List}<{@link String}>
     */
    List<String> nextCode(Integer size);

    /**
     * 批量导出 时间 数量
     *
     * @param time 时间
     * @param num  数量
     * @return {@link List}<{@link ActiveCodeDTO}>
     */
    List<ActiveCodeDTO> execBatchExport(String time, int num);

    /**
     * 执行线下批量绑定
     *
     * @param params 参数
     * @return {@link List}<{@link ResultDTO}>
     */
    List<ResultDTO> execBatchBind(List<OfflineBindRelationParam> params);
}
