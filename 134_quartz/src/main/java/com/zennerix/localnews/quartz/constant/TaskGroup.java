/*
 * Four group names that scheduled tasks hand to AbstractTask's constructor; the private
 * constructor blocks instantiation from outside.
 */
package com.zennerix.localnews.quartz.constant;

public class TaskGroup {

    private TaskGroup(){
        //私有化
    }

    /**
     * 刷新组
     */
    public static final String REFRESH = "refresh";
    /**
     * 生成组
     */
    public static final String CREATE = "create";
    /**
     * 计算组
     */
    public static final String CALCULATE = "calculate";
    /**
     * 推送组
     */
    public static final String PUSH = "push";

}
