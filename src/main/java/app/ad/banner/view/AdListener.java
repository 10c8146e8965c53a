/*
 * BaseAdView implements this contract: it takes an AdContainer, a CloseListener and clicks.
 */
package app.ad.banner.view;

import ad.sdk.agent.AdContainer;

public interface AdListener {

    void O0O0o0OO(AdContainer param);
    void OOoo0o0(CloseListener listener);
    void OOooO0oo();
    void onClick();
}
