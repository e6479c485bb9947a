/*
 * Single-method callback whose next() signals the caller to continue.
 */
package com.ralrelix.calendar.event;

public interface ResultCallBack {
    void next();
}
