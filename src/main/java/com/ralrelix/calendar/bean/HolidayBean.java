/*
 * Serializable response holding a reason string, an error code and one nested result of date,
 * week, statusDesc and status strings.
 */
package com.ralrelix.calendar.bean;

import java.io.Serializable;

public class HolidayBean implements Serializable {

    public String reason;
    public ResultBean result;
    public int error_code;

    public static class ResultBean implements Serializable {

        public String date;
        public String week;
        public String statusDesc;
        public String status;
    }
}
