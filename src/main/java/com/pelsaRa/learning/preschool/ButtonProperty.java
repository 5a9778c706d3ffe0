/*
 * Holds button values in plain get/set fields with no checks or defaults beyond Java's own. In the
 * shown code only the tag and the background resource id are set and read, by AraclarActivity's
 * shuffle, which builds one instance per vehicle and copies those two values onto a layout button.
 */
package com.pelsaRa.learning.preschool;

public class ButtonProperty {

    private String Text;
    private String Tag;
    private int Color;
    /**
     * A drawable resource id; 0 until set, the same value getIdentifier returns when no resource
     * has the given name.
     */
    private int BackgroundResource;
    private String ColorText;
    private String UpperCaseText;
    private String LowerCaseText;



    public String getText() {
        return Text;
    }

    public String getTag() {
        return Tag;
    }

    public int getColor() {
        return Color;
    }

    public void setText(String text) {
        this.Text = text;
    }

    public void setTag(String tag) {
        this.Tag = tag;
    }

    public void setColor(int color) {
        this.Color = color;
    }



    public int getBackgroundResource() {
        return BackgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.BackgroundResource = backgroundResource;
    }


    public String getColorText() {
        return ColorText;
    }

    public void setColorText(String colorText) {
        this.ColorText = colorText;
    }



    public String getUpperCaseText() {
        return UpperCaseText;
    }

    public void setUpperCaseText(String upperCaseText) {
        this.UpperCaseText = upperCaseText;
    }

    public String getLowerCaseText() {
        return LowerCaseText;
    }

    public void setLowerCaseText(String lowerCaseText) {
        LowerCaseText = lowerCaseText;
    }
}
