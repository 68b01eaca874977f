// Stand-in for AnyPermission (per.goweii.anypermission.RequestListener); written from this app's callers.
package per.goweii.anypermission;

/**
 * Result of a runtime permission request.
 */
public interface RequestListener {

    void onSuccess();

    void onFailed();
}
