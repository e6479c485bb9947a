/*
 * A callback interface with one no-argument method, complete().
 */
package com.dordadex.click.callback;

public interface ConfigListener {
    void complete();
}
