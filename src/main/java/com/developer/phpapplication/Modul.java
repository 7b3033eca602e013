package com.developer.phpapplication;

/**
 * One module row: selected is its group, status "1" when it is open.
 */
public class Modul {
    /**
     * The id also names the module's test page, id + ".html", whose right answer opens module id +
     * 1.
     */
    int id;
    String name;
    String selected;
    String status;

    public Modul(int id, String name, String selected, String status) {
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns selected, the module's group.
     */
    public String getSelect() {
        return selected;
    }

    public String getStatus() {
        return status;
    }
}
