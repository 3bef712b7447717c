// Stand-in for the Maps utility library's ClusterManager: keeps the items added (getItems); the
// stand-in map draws no markers, so there is nothing to regroup when the camera stops.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    private final List<T> items = new ArrayList<>();

    /** The map is not kept: the stand-in puts no markers on it. */
    public ClusterManager(Context context, GoogleMap map) {
    }

    /** Accepted and ignored: the stand-in does not animate. */
    public void setAnimation(boolean animate) {
    }

    public void addItem(T item) {
        items.add(item);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onCameraIdle() {
    }

    /** Not handled here: the map's default applies. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
