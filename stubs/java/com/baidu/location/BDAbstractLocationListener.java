// Stand-in for the Baidu location SDK (com.baidu.location); plain stand-in, written from the app's calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
