/*
 * Video entry of video/list; MyVideoActivity shows its cover and title.
 */
package xyz.zenrino.xiaole.modle.bean;

public class Video {

    public String vid;
    public String cover;
    public String title;
}
