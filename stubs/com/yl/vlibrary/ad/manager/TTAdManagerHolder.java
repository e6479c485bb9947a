// Stand-in for the maker's Pangle SDK holder: there is no ad SDK to configure.
package com.yl.vlibrary.ad.manager;

public class TTAdManagerHolder {
    public static void notReadUserInfo() {
    }
}
