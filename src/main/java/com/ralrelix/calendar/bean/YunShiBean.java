/*
 * Serializable record of audit fields (creator, updater, their times, remark), an int id, a search
 * value, a data date and a data string.
 */
package com.ralrelix.calendar.bean;

import java.io.Serializable;

/**
 * 运势数据
 */
public class YunShiBean implements Serializable {

    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public int id;
    public String searchValue;
    public String dataDate;
    public String data;

}
