/*
 * Holds one schedule row as four display strings, which are set already formatted by
 * Cal_Activity_Repayment_Detail and read unchanged by RepaymentAdapter. bjOrHk holds the principal
 * in 等额本息 and the payment in 等额本金, matching the header label.
 */
package com.yl.calculator.tax.bean;

/**
 * 还款明细的一期：期数、本金或还款额、利息、剩余本金
 */
public class RepaymentBean {
    private String periods;
    private String bjOrHk;
    private String interest;
    private String residueRepayment;

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getBjOrHk() {
        return bjOrHk;
    }

    public void setBjOrHk(String bjOrHk) {
        this.bjOrHk = bjOrHk;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getResidueRepayment() {
        return residueRepayment;
    }

    public void setResidueRepayment(String residueRepayment) {
        this.residueRepayment = residueRepayment;
    }
}
