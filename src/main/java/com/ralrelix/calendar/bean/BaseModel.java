/*
 * Generic wrapper pairing an int code and a msg string with a typed data payload.
 */
package com.ralrelix.calendar.bean;

public class BaseModel<T> {
    public int code;
    public String msg;
    public T data;
}
