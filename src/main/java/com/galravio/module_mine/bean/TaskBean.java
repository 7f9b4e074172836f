package com.galravio.module_mine.bean;

/**
 * 积分任务列表（UrlConstant.IntegralTaskList），与积分模块读的是同一个应答，
 * 嵌套类 TaskDataBean / TaskDataBean.DataBean 继承自那里。
 */
public class TaskBean extends com.galravio.module_integral.bean.TaskBean {
}
