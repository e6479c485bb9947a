package com.ralrelix.calendar.bean;

import java.io.Serializable;

/**
 * Plain Serializable field holder; createTime is a long timestamp, every other identifier is a
 * String.
 */
public class AdConfigBean implements Serializable {
    public int id;//配置id
    public String appId;//appId
    public String adUnitId;//广告组id
    public String codeLocation;//广告位置id
    public String adUnitName;//广告位置名称
    public String adUnitType;//模板类型
    public long createTime;//创建时间戳
}
