// Stand-in for TedPermission 2.x (com.gun0912.tedpermission.TedPermission), which is not served.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Grants when every permission is held; otherwise shows the denied message and reports the
 * missing permissions as denied.
 */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Only checks permissions that are already held and never asks the user, unlike
         * TedPermission, which requests missing permissions through its own activity before
         * reporting.
         */
        public void check() {
            List<String> denied = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 23) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
            }
            if (denied.isEmpty()) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
                return;
            }
            if (!TextUtils.isEmpty(deniedMessage)) {
                Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            }
            if (listener != null) {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
