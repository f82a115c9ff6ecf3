/*
 * Records a layer view with its stacking order and its visible and locked flags. All four are set
 * once by the constructor and have no accessors.
 */
package app.model;

import app.views.LayerView;

public class ViewState {
    boolean visible;
    LayerView layer;
    private boolean locked;
    int order;

    public ViewState( LayerView layer, int order,boolean visible, boolean locked) {
        this.layer = layer;
        this.visible = visible;
        this.locked = locked;
        this.order = order;

    }



}
