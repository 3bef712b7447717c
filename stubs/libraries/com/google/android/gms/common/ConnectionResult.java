// Stand-in for Play services' ConnectionResult: the availability answer the app compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
