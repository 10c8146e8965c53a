package com.vivo.mobilead.unified;

/** What a bidding ad offers its host: its price and the notices of the auction's result. */
public interface IBidding {
    int getPrice();

    String getPriceLevel();

    void sendWinNotification(int price);

    void sendLossNotification(int reason, int price, int winPrice, String message);
}
