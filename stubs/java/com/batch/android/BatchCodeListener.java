// Stand-in for the Batch SDK (not served here): the result of redeeming a code.
package com.batch.android;

public interface BatchCodeListener {

    void onRedeemCodeSuccess(String code, Offer offer);

    void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo info);
}
