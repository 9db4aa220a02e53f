/*
 * Holds a list of HomeItems tiles that starts empty, and setTiles can replace the whole list.
 */
package com.misator.chinesebook.model;

import java.util.ArrayList;
import java.util.List;

public class Home {

    private List<HomeItems> tiles = new ArrayList<>();

    public List<HomeItems> getTiles() {
        return tiles;
    }

    public void setTiles(List<HomeItems> tiles) {
        this.tiles = tiles;
    }

}
