package com.vivo.ad.nativead;

/** A loaded native ad as its host sees it: its bidding price and the notices of the auction's result. */
public interface NativeResponse {
    int getPrice();

    String getPriceLevel();

    void sendWinNotification(int price);

    void sendLossNotification(int reason, int price, int winPrice, String message);
}
