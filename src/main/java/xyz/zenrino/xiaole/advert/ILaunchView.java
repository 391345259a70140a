package xyz.zenrino.xiaole.advert;

import java.util.List;

import xyz.zenrino.xiaole.base.component.IView;

public interface ILaunchView extends IView {

    /**
     * The advert image URLs, or null when they could not be fetched.
     */
    void onAdvert(List<String> data);
}
