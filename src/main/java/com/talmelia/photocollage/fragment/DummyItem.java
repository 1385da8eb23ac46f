/*
 * Holds one gallery entry, made up of a drawable resource id for the thumbnail plus the frame
 * asset string, category and layout name that DummyAdapter copies into its click intent.
 */
package com.talmelia.photocollage.fragment;

public class DummyItem {
    int imageResId;
    String frame;
    String categoria;
    String layout;

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    /**
     * Argument order is resource id, frame, category, layout, the order every fragment's list
     * entries follow.
     */
    public DummyItem(int imageResId, String frame, String categoria, String layout) {
        this.imageResId = imageResId;
        this.frame = frame;
        this.categoria = categoria;
        this.layout = layout;
    }

    public int getIntDummyImage() {
        return imageResId;
    }

    public void setIntDummyImage(int imageResId) {
        this.imageResId = imageResId;
    }


    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }


}
