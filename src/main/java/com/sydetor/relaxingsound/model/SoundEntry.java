/*
 * Plain holder pairing a title and description with an int position, all public fields first set
 * by the constructor.
 */
package com.sydetor.relaxingsound.model;

public class SoundEntry {

    public SoundEntry(String title, String description, int position) {
        this.title = title;
        this.description = description;
        this.position = position;
    }

    public String title;
    public int position;
    public String description;
}
