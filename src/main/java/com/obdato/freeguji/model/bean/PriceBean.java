/*
 * Holds a title and a money amount as strings, with getters only; the class never assigns either.
 */
package com.obdato.freeguji.model.bean;

public class PriceBean {

    private String title;
    private String money;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }
}
