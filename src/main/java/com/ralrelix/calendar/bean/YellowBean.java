/*
 * Serializable response holding a reason string, an error code and one nested result of ten string
 * fields, among them yinli, yangli, yi and ji.
 */
package com.ralrelix.calendar.bean;

import java.io.Serializable;

public class YellowBean implements Serializable {

    public String reason;
    public ResultBean result;
    public int error_code;

    public static class ResultBean implements Serializable {

        public String id;
        public String yinli;
        public String yangli;
        public String wuxing;
        public String chongsha;
        public String baiji;
        public String jishen;
        public String yi;
        public String xiongshen;
        public String ji;
    }
}
