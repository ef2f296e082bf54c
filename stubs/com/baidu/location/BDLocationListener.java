// Stand-in for the Baidu Location SDK's BDLocationListener (com.baidu.location), an outside service not served
// here: told of each location the LocationClient stand-in finds.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
