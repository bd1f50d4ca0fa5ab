/*
 * Holds one VIP payment choice. type has no setter, while discountPrice and choice can be changed
 * on the same object when the plan or the pick changes. type and discountPrice start as empty
 * strings, so an instance built without JSON never holds null there.
 */
package com.melmeren.tk.common.net.entity;

/**
 * One way to pay for VIP: type is "alipay", "wxpay", "amountExchange" or "diamondExchange";
 * discountPrice is the chosen plan's price as a number string; choice marks the picked row.
 * A Java bean because callers use both choice = x and setChoice(x).
 */
public class PlatFormBean {
    private String type = "";
    private String discountPrice = "";
    private boolean choice;

    public String getType() {
        return type;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean getChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
