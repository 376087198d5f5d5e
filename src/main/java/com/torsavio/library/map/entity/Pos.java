package com.torsavio.library.map.entity;

/**
 * One of the four sides.
 */
public enum Pos {
    LEFT, TOP, RIGHT, BOTTOM
}
