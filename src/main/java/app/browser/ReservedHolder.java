/*
 * Declares an empty final class that holds no state or behaviour.
 */
package app.browser;

public final class ReservedHolder {
}
