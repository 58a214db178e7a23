package com.alsanex.helpers.personality_box;

/**
 * One slice of the personality pie: its share in percent, its label and its colour.
 */
public class PersonalityItem {
    private final int percentage;
    private final String text;
    private final int color;

    public PersonalityItem(int percentage, String text, int color) {
        this.percentage = percentage;
        this.text = text;
        this.color = color;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
