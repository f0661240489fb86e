package com.talrera.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point along a quadratic Bezier curve through the control point.
 */
public class BizierEvaluator implements TypeEvaluator<PointF> {

    private final PointF control;

    public BizierEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        float x = u * u * start.x + 2 * u * t * control.x + t * t * end.x;
        float y = u * u * start.y + 2 * u * t * control.y + t * t * end.y;
        return new PointF(x, y);
    }
}
