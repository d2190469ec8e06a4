/*
 * Behaves as a plain ProgressBar; draws no circular ring.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the circle progress view library, which no registry here serves: a plain
 * ProgressBar that the server row (item_server) can hold.
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
