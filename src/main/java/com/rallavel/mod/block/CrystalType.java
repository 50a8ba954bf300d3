/*
 * Lists five crystal types, each carrying the lowercase string returned by id().
 */
package com.rallavel.mod.block;

public enum CrystalType {
    CLEAR_QUARTZ("clear_quartz"),
    CITRINE("citrine"),
    ROSE_QUARTZ("rose_quartz"),
    BLACK_TOURMALINE("black_tourmaline"),
    LABRADORITE("labradorite");

    private final String id;

    CrystalType(String id) { this.id = id; }

    public String id() { return id; }
}
