// Stand-in for the QQ Connect SDK's result callback (com.tencent.tauth), not the real one.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
