/*
 * Callback with separate hooks for success and for close.
 */
package com.ralrelix.calendar.event;

public interface FullAdCallBack {
    void success();
    void close();
}
