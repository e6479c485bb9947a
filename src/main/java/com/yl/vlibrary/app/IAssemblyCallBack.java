package com.yl.vlibrary.app;

import android.content.Context;

/** A module's start action that the frame runs (the auto clicker's start). */
public interface IAssemblyCallBack {
    /**
     * Runs the module's start, with the context the frame passes in.
     */
    void startClickRun(Context context);
}
