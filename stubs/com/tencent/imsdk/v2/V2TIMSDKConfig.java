// Stand-in part of the Tencent IM SDK (see V2TIMManager): the settings initSDK is given.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
