/*
 * One animator listener shared by unrelated targets, with kind choosing how target is cast and
 * what each callback does. Kind 0 clears the overlay layout's y and l on cancel or end, kind 1
 * ends a motion transition and detaches itself, and kind 2 moves an animated drawable's tint
 * between a per-state color at start and the full tint list at end. Kind 3 clears h, kind 5
 * throws, and kind 6 restarts its progress animation. Unmatched kinds get the adapter's no-op
 * callbacks, except on end, where target is cast to ExpandableTransformationBehavior.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import app.async.TextJoiner;
import app.drawable.AnimatedDrawable;
import app.graphics.DrawableTint;
import app.motion.MotionController;
import app.progress.ProgressAnimation;
import app.tint.TintListener;
import app.tint.TintableDrawable;

import java.util.ArrayList;

public final class AnimatorHandler extends AnimatorListenerAdapter {
    /**
     * Fixed at construction; a kind a callback does not handle falls to that callback's default
     * branch.
     */
    public final int kind;
    public final Object target;

    public AnimatorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                // Cancel and end both clear these two fields, so the layout is reset however the
                // animation stops.
                actionBarOverlayLayout.y = null;
                actionBarOverlayLayout.l = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.y = null;
                layout.l = false;
                return;
            case 1:
                ((MotionController) target).onTransitionEnd();
                // Detaches so later runs of the same animator no longer reach this listener.
                animator.removeListener(this);
                return;
            case 2:
                AnimatedDrawable drawable = (AnimatedDrawable) target;
                // Iterates a copy, so callbacks added or removed while tinting do not disturb the
                // loop; each non-null tint list is applied in turn, so the last one wins.
                ArrayList list = new ArrayList(drawable.callbacks);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ColorStateList colorStateList = ((TintListener) list.get(index)).drawable.tintList;
                    if (colorStateList != null) {
                        DrawableTint.setTintList(drawable, colorStateList);
                    }
                }
                return;
            case 3:
                ((HideBottomViewOnScrollBehavior) target).h = null;
                return;
            case 5:
                // throwUnexpected does not return normally
                TextJoiner.throwUnexpected(target);
                throw null;
            case 6:
                ProgressAnimation animation = (ProgressAnimation) target;
                animation.resetState();
                // Resets and starts again at each end, so the animation keeps repeating.
                animation.animator.start();
                return;
            default:
                ((ExpandableTransformationBehavior) target).getClass();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                AnimatedDrawable drawable = (AnimatedDrawable) target;
                ArrayList list = new ArrayList(drawable.callbacks);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    TintableDrawable tintableDrawable = ((TintListener) list.get(index)).drawable;
                    ColorStateList colorStateList = tintableDrawable.tintList;
                    if (colorStateList != null) {
                        // Picks the color for the drawable's current state set, falling back to
                        // the list's default color when that state has no entry.
                        DrawableTint.setTint(drawable, colorStateList.getColorForState(tintableDrawable.stateSet, colorStateList.getDefaultColor()));
                    }
                }
                return;
            case 5:
                // throwUnexpected does not return normally
                TextJoiner.throwUnexpected(target);
                throw null;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
