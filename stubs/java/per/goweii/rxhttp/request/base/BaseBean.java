// Stand-in for per.goweii RxHttp (request.base.BaseBean); written from this app's callers.
package per.goweii.rxhttp.request.base;

import java.io.Serializable;

/**
 * Base type of reply data that the app does not read.
 */
public class BaseBean implements Serializable {
}
