package com.scorenet.sncomponent.chartlib.view.animation;

import android.animation.TypeEvaluator;

/**
 * Evaluates a float (an angle or a fraction of the sweep) linearly between start and end.
 */
public class AngleEvaluator implements TypeEvaluator<Float> {

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float start = startValue == null ? 0f : startValue;
        float end = endValue == null ? 0f : endValue;
        return start + fraction * (end - start);
    }
}
