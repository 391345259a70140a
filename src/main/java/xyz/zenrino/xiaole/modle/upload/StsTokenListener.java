/*
 * Receives an STS token from StsTokenProvider, or the failure code and message.
 */
package xyz.zenrino.xiaole.modle.upload;

import xyz.zenrino.xiaole.modle.bean.StsToken;

public interface StsTokenListener {

    void onTokenFresh(StsToken stsToken);

    void onTokenFailed(int code, String errorMessage);
}
