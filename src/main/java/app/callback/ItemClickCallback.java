/*
 * Callback that receives the clicked view together with the item it shows.
 */
package app.callback;

import android.view.View;

public interface ItemClickCallback<T> {
    void onItemClick(View view, T item);
}
