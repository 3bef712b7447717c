// Stand-in for the Maps Marker: the pin a marker-click listener is told about (the stand-in map
// puts none).
package com.google.android.gms.maps.model;

public class Marker {
}
