package com.yl.vlibrary.app;

import android.app.Application;

/** A feature module's start hook: the frame creates each one by reflection and calls onCreate. */
public interface IComponentApplication {
    /**
     * Gets the host Application. LApp keeps it for static access later.
     */
    void onCreate(Application application);
}
