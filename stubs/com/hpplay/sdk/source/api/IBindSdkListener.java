// Stand-in for the Lebo casting SDK (not served by any registry here): result of binding the SDK.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {

    void onBindCallback(boolean success);
}
