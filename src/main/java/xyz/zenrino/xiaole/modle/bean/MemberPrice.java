/*
 * One price option of a member order: id, number as an int and float price.
 */
package xyz.zenrino.xiaole.modle.bean;

public class MemberPrice {

    public long id;
    public int number;
    public float price;

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public float getPrice() {
        return price;
    }
}
