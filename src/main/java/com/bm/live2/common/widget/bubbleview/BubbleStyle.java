package com.bm.live2.common.widget.bubbleview;

import android.view.View;

/** A view drawn as a speech bubble: a rounded box with an arrow on one side. */
public interface BubbleStyle {

    /** The side the arrow is on; None draws no arrow. */
    enum ArrowDirection {
        None, Left, Up, Right, Down;

        public boolean isLeft() {
            return this == Left;
        }

        public boolean isUp() {
            return this == Up;
        }

        public boolean isRight() {
            return this == Right;
        }

        public boolean isDown() {
            return this == Down;
        }
    }

    /** Where along its side the arrow sits. */
    enum ArrowPosPolicy {
        /** Pointing at the centre of the arrowTo view (the side's centre without one). */
        TargetCenter,
        /** At the centre of the side. */
        SelfCenter,
        /** arrowPosDelta from the start of the side. */
        SelfBegin,
        /** arrowPosDelta from the end of the side. */
        SelfEnd
    }

    void setArrowDirection(ArrowDirection direction);

    void setArrowPosPolicy(ArrowPosPolicy policy);

    void setArrowPosDelta(float delta);

    /** The view the arrow points at. */
    void setArrowTo(View view);
}
