package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.Element;

public class HCIViewNode {

    @Element
    private Integer viewX;

    public Integer getViewX() {
        return viewX;
    }

    public void setViewX(@NonNull Integer viewX) {
        this.viewX = viewX;
    }

}
