// Stand-in for the maker's egg framework class ResultUtil: builds Json envelopes (success code 0, failure code 400).
package com.zennerix.egg.common.utils;

import com.zennerix.egg.common.vo.Json;

public class ResultUtil {

    private ResultUtil() {
    }

    public static <T> Json<T> genSuccessResult() {
        return new Json<>(0, "", null);
    }

    public static <T> Json<T> genSuccessResult(T data) {
        return new Json<>(0, "", data);
    }

    public static <T> Json<T> genFailedResult(String errMsg) {
        return new Json<>(400, errMsg, null);
    }
}
