/*
 * Homework entry in the list homeworkList fetches; only its title is kept.
 */
package xyz.zenrino.xiaole.modle.bean;

public class Homework {

    public String title;

    public String getTitle() {
        return title;
    }
}
