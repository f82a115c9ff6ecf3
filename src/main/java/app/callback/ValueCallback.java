/*
 * Callback for a changed value, given either as a number or as text.
 */
package app.callback;

public interface ValueCallback {
    void onValueChanged(float value);
    void onValueChanged(String value);
}
