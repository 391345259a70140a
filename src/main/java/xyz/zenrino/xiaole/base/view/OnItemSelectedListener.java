/*
 * Told when an item of type T becomes selected or unselected.
 */
package xyz.zenrino.xiaole.base.view;

public interface OnItemSelectedListener<T> {

    void onItemSelected(T view);

    void onItemUnSelected(T view);
}
