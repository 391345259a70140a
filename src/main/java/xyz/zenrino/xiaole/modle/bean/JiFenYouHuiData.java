/*
 * Item of the points shop list that jiFenShop fetches; its id is what buyYouHui posts, and
 * discount and price are integers.
 */
package xyz.zenrino.xiaole.modle.bean;

public class JiFenYouHuiData {

    public long id;
    public int discount;
    public String youHuiName;
    public int price;

    public long getId() {
        return id;
    }

    public int getDiscount() {
        return discount;
    }

    public String getYouHuiName() {
        return youHuiName;
    }

    public int getPrice() {
        return price;
    }
}
