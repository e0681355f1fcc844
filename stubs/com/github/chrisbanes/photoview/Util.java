/*
 * Stand-in for PhotoView's zoom-level check (PhotoView is not served by Maven Central).
 */
package com.github.chrisbanes.photoview;

public class Util {
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom.");
        }
        if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom.");
        }
    }
}
