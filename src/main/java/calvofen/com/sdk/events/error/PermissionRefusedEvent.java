/*
 * Event naming a refused Android runtime permission through the Permission enum, where each
 * constant pairs the manifest permission strings to request with a request code. The no-argument
 * constructor leaves the permission null.
 */
package calvofen.com.sdk.events.error;

import android.Manifest;

public class PermissionRefusedEvent {

    public static final int RESULT_CAMERA = 1;
    public static final int RESULT_MICROPHONE = 5;
    public static final int RESULT_MANDATORY = 5;

    public enum Permission {
        CAMERA(new String[]{Manifest.permission.CAMERA}, RESULT_CAMERA),
        /**
         * MICROPHONE takes its code from RESULT_MANDATORY, which equals RESULT_MICROPHONE, so
         * getRequestCode returns 5 for it and 1 for CAMERA.
         */
        MICROPHONE(new String[]{Manifest.permission.RECORD_AUDIO}, RESULT_MANDATORY);

        private final String[] permissions;
        private final int requestCode;

        Permission(String[] permissions, int requestCode) {
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    private PermissionRefusedEvent.Permission mPermission;

    public PermissionRefusedEvent() {
    }

    public PermissionRefusedEvent(PermissionRefusedEvent.Permission permission) {
        this();
        mPermission = permission;
    }

    public Permission getPermission() {
        return mPermission;
    }
}
