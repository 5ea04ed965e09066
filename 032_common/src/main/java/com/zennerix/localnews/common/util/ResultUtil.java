/*
 * Helpers that wrap Json.build into fixed success and failure shapes. Success always uses code 0,
 * with an empty or given message, optional data and optional paging. Failure uses either the
 * caller's code or RespCode.BAD_REQUEST. Each call returns a new mutable Json, so callers can
 * still chain setters on it.
 */
package com.zennerix.localnews.common.util;

import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.common.vo.RdPage;

/**
 * 请求结果生成
 */
public class ResultUtil {

    /**
     * 生成成功结果
     */
    public static <T> Json<T> genSuccessResult() {
        // Uses an empty message rather than null, matching the field's default, so a plain success
        // carries no text.
        return Json.build(0, "");
    }

    /**
     * 生成成功提示
     */
    public static <T> Json<T> genSuccessMsg() {
        return Json.build(0, "操作成功");
    }

    /**
     * 生成成功提示
     */
    public static <T> Json<T> genSuccessMsg(String msg) {
        return Json.build(0, msg);
    }

    /**
     * 生成带有结果数据的成功结果
     * @param data 需要返回的结果数据
     */
    public static <T> Json<T> genSuccessResult(T data) {
        return Json.build(0, "", data);
    }

    /**
     * 生成带有分页数据的列表结果
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Deprecated
    public static <T> Json genSuccessResultWithPage(T data,MPage pageModel) {
        // The MPage is stored in the PageModel slot and data becomes the result, while code stays
        // 0.
        return Json.build(0, "", data, pageModel);
    }

    /**
     * 生成带有分页数据的列表结果
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> Json genSuccessResultWithPage(T data, RdPage rdPage) {
        return Json.build(0, "", data, rdPage);
    }

    /**
     * 生成失败结果
     * @param errMsg 错误描述
     */
    public static <T> Json genFailedResult(String errMsg) {
        // Only the message varies here; the code is fixed to RespCode.BAD_REQUEST and the result
        // stays null.
        return Json.build(RespCode.BAD_REQUEST, errMsg);
    }

    /**
     * 生成失败结果
     * @param errCode 错误代码
     * @param errMsg 错误描述
     */
    public static <T> Json genFailedResult(int errCode, String errMsg) {
        return Json.build(errCode, errMsg);
    }

    /**
     * 生成失败结果
     * @param errCode 错误代码
     * @param errMsg 错误描述
     */
    public static <T> Json genFailedResult(int errCode, String errMsg,T data) {
        // Lets a failure still carry a payload; success() on it is false unless errCode is 0.
        return Json.build(errCode, errMsg,data);
    }
}
