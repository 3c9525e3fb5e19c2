package com.obdato.freeguji.utils.metron;

/**
 * One rhythm part of the 3x3 grid. _color is a colour value for the text, _back_color a drawable
 * resource for the background.
 */
public class AudioData {

    private final int id;
    private final String name;
    private final String tab;
    private final int _color;
    private final int _back_color;

    public boolean isSelect;

    public AudioData(int id, String name, String tab, int _color, int _back_color) {
        this.id = id;
        this.name = name;
        this.tab = tab;
        this._color = _color;
        this._back_color = _back_color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTab() {
        return tab;
    }

    public int get_color() {
        return _color;
    }

    public int get_back_color() {
        return _back_color;
    }
}
