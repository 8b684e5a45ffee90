/*
 * Callback with a single method, onEvent, that takes no arguments and returns nothing.
 */
package ads.client;

public interface AdEventListener
{
    void onEvent();
}
