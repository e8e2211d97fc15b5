/*
 * Permission result hooks: onDenied must be given, onGranted does nothing unless overridden.
 */
package unnamed;

public abstract class PermissionCallback {

    public void onGranted() { }

    public abstract void onDenied();
}
