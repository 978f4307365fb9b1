// Stand-in for Skeleton (com.ethanhua.skeleton): Skeleton and its view builder.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public final class Skeleton {
    private Skeleton() {
    }

    /** bind: a skeleton for this view. */
    public static ViewBuilder bind(View view) {
        return new ViewBuilder(view);
    }

    public static final class ViewBuilder {
        private final View view;
        private int layoutRes;
        private int duration = 1000;
        private boolean shimmer = true;
        private int colorRes;
        /**
         * Stored but never read: ViewSkeletonScreen takes no angle here, whereas Skeleton tilts
         * its shimmer highlight by it.
         */
        private int angle = 20;

        ViewBuilder(View view) {
            this.view = view;
        }

        /** load: the placeholder layout. */
        public ViewBuilder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** duration of one shimmer pass, in ms. */
        public ViewBuilder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** shimmer on or off. */
        public ViewBuilder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** color: the shimmer colour resource. */
        public ViewBuilder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** angle of the shimmer, in degrees. */
        public ViewBuilder angle(int angle) {
            this.angle = angle;
            return this;
        }

        /** show: puts the placeholder in the view's place and returns the screen. */
        public SkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(view, layoutRes, duration, shimmer, colorRes);
            screen.show();
            return screen;
        }
    }

    /** Swaps the target view in its parent for the placeholder and back. */
    static final class ViewSkeletonScreen implements SkeletonScreen {
        private final View target;
        private final int layoutRes;
        private final int duration;
        private final boolean shimmer;
        private final int colorRes;
        private View skeleton;
        private ValueAnimator animator;

        ViewSkeletonScreen(View target, int layoutRes, int duration, boolean shimmer, int colorRes) {
            this.target = target;
            this.layoutRes = layoutRes;
            this.duration = duration;
            this.shimmer = shimmer;
            this.colorRes = colorRes;
        }

        @Override
        public void show() {
            if (skeleton != null || !(target.getParent() instanceof ViewGroup) || layoutRes == 0) return;
            ViewGroup parent = (ViewGroup) target.getParent();
            skeleton = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
            // The colour becomes the placeholder's background here, and only when the placeholder
            // has none; in Skeleton it is the colour of the shimmer highlight.
            if (colorRes != 0 && skeleton.getBackground() == null) {
                skeleton.setBackgroundColor(ContextCompat.getColor(target.getContext(), colorRes));
            }
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(skeleton, index, lp);
            // The shimmer here is a repeating alpha pulse on the placeholder; Skeleton instead
            // wraps the placeholder in a ShimmerLayout that sweeps a highlight across it.
            if (shimmer) {
                animator = ObjectAnimator.ofFloat(skeleton, "alpha", 1f, 0.4f, 1f);
                animator.setDuration(duration);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
            }
        }

        @Override
        public void hide() {
            if (skeleton == null) return;
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            ViewGroup parent = (ViewGroup) skeleton.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(skeleton);
                ViewGroup.LayoutParams lp = skeleton.getLayoutParams();
                parent.removeView(skeleton);
                parent.addView(target, index, lp);
            }
            skeleton = null;
        }
    }
}
