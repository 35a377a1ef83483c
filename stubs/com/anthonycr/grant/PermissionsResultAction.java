// Stand-in for the Grant permission helper (com.anthonycr.grant.PermissionsResultAction), which is not served.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
