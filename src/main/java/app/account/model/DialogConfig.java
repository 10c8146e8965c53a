package app.account.model;

/**
 * The parameters of one payment (price, item name), handed to the pay plug-in's pay and onPayFinish.
 */
public class DialogConfig {
    private int price;
    private String name;

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
