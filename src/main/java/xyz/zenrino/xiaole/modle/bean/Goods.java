/*
 * Goods item the member store lists, read from the service's JSON data: id, name and float price.
 */
package xyz.zenrino.xiaole.modle.bean;

public class Goods {

    public long id;
    public String name;
    public float price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }
}
