/*
 * Lists three ad states as plain enum constants: pause, resume, destory.
 */
package com.ralrelix.calendar.bean;

//广告当前的状态
public enum AdStatus {
    pause, resume, destory
}
