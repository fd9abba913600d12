// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.modelbase), not the real one.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();
}
