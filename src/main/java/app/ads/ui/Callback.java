package app.ads.ui;

/**
 * Receives the outcome of an asynchronous request, such as a permission request.
 */
public interface Callback {

    /**
     * obj carries the outcome; PermissionRequester passes a Boolean saying whether the permissions
     * were already held.
     */
    void callBack(Object obj);
}
