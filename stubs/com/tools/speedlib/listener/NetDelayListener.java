// Stand-in for speedlib's delay callback: the measured round trip as text, e.g. "23ms".
package com.tools.speedlib.listener;

public interface NetDelayListener {
    void result(String delayed);
}
