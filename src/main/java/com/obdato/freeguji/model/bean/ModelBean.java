package com.obdato.freeguji.model.bean;

/**
 * One cell of the tempo grid: a bpm and whether it is the chosen one.
 */
public class ModelBean {

    private boolean selected;
    private final int count;

    public ModelBean(boolean selected, int count) {
        this.selected = selected;
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }
}
