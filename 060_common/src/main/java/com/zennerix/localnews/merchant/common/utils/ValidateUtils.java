/*
 * Runs Bean Validation on an object with a Hibernate Validator and returns the violation messages,
 * either all of them or just the first. Both public methods get a validator from getInstance,
 * whose failFast flag sets whether checking stops at the first violation.
 */
package com.zennerix.localnews.merchant.common.utils;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.hibernate.validator.HibernateValidator;

/**
 * 校验工具类
 */
public class ValidateUtils {

    private ValidateUtils() {
    }

    private static Validator getInstance(boolean failFast) {
        // A new validator factory is built on every call; nothing is cached between calls.
        return Validation.byProvider(HibernateValidator.class)
                .configure()
                .failFast(failFast)
                //向约束校验器传递载荷
                .constraintValidatorPayload("zh_CN")
                .buildValidatorFactory()
                .getValidator();
    }

    /**
     * 全部校验获取异常信息
     *
     * @param obj 需要校验的对象
     * @return 校验结果信息
     */
    public static <T> List<String> valid(T obj) {
        Set<ConstraintViolation<T>> validate = getInstance(false).validate(obj);
        // Violations come from a Set, so message order is not fixed; a valid object gives an empty
        // list.
        return validate.stream().map(ConstraintViolation::getMessage).collect(Collectors.toList());
    }

    /**
     * 快速校验获取异常信息
     *
     * @param obj 需要校验的对象
     * @return 校验结果信息
     */
    public static <T> String fastValid(T obj) {
        Set<ConstraintViolation<T>> resultMsg = getInstance(true).validate(obj);
        if (resultMsg.size() > 0) {
            return resultMsg.iterator().next().getMessage();
        }
        // null means the object passed every constraint.
        return null;
    }

}
