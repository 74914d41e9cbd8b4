/*
 * One-method contract for switching a loading state on or off.
 */
package loading;

/** What ActivityActionRunnable's default kind switches into the loading state. */
public interface LoadingController {
    void setLoading(boolean loading);
}
