/*
 * Wraps another Drawable and hands nearly every Drawable call to it. The wrapper registers itself
 * as the wrapped drawable's callback, so invalidation and scheduling requests from the inner
 * drawable come back through the wrapper and reach its own host. Bounds and level changes are
 * pushed down through onBoundsChange and onLevelChange rather than by overriding the setters. Tint
 * and hotspot calls go through DrawableHelper. The non-final methods draw, the intrinsic sizes,
 * the hotspot setters and setVisible are the points where subclasses can change what is drawn or
 * measured.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import compat.DrawableHelper;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {
    public final Drawable wrappedDrawable;

    public DrawableWrapper(Drawable wrappedDrawable) {
        this.wrappedDrawable = wrappedDrawable;
        if (wrappedDrawable != null) {
            // Without this callback, invalidations from the inner drawable would not reach the
            // wrapper, and the view holding the wrapper would not redraw.
            wrappedDrawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrappedDrawable.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.wrappedDrawable.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return this.wrappedDrawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.wrappedDrawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.wrappedDrawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.wrappedDrawable.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.wrappedDrawable.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        return this.wrappedDrawable.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return this.wrappedDrawable.getTransparentRegion();
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // The drawable argument is ignored; the wrapper invalidates itself so its own callback
        // asks the host to redraw.
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return this.wrappedDrawable.isAutoMirrored();
    }

    @Override
    public final boolean isStateful() {
        return this.wrappedDrawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.wrappedDrawable.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Drawable.setBounds calls this after the wrapper's bounds change, and the same rectangle
        // is copied to the wrapped drawable so both draw in the same area.
        this.wrappedDrawable.setBounds(rect);
    }

    @Override
    public final boolean onLevelChange(int i) {
        // The inner result is returned so that the wrapper reports a level change only when the
        // wrapped drawable reacts to it.
        return this.wrappedDrawable.setLevel(i);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        // The runnable is scheduled through the wrapper's own callback, which makes the wrapper,
        // not the inner drawable, the visible source of the request.
        scheduleSelf(runnable, j);
    }

    @Override
    public final void setAlpha(int i) {
        this.wrappedDrawable.setAlpha(i);
    }

    @Override
    public final void setAutoMirrored(boolean z) {
        this.wrappedDrawable.setAutoMirrored(z);
    }

    @Override
    public final void setChangingConfigurations(int i) {
        this.wrappedDrawable.setChangingConfigurations(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean z) {
        this.wrappedDrawable.setDither(z);
    }

    @Override
    public final void setFilterBitmap(boolean z) {
        this.wrappedDrawable.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        // Hotspot calls go through DrawableHelper instead of calling the wrapped drawable
        // directly.
        DrawableHelper.setHotspot(this.wrappedDrawable, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        DrawableHelper.setHotspotBounds(this.wrappedDrawable, i, i2, i3, i4);
    }

    @Override
    public final void setTint(int i) {
        // Tinting also goes through DrawableHelper, so a tint applies to the wrapped drawable and
        // not to the wrapper.
        DrawableHelper.setTint(this.wrappedDrawable, i);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        DrawableHelper.setTintList(this.wrappedDrawable, colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        DrawableHelper.setTintMode(this.wrappedDrawable, mode);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.wrappedDrawable.setVisible(z, z2);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        // Unscheduling mirrors scheduleDrawable, removing the runnable through the wrapper's own
        // callback.
        unscheduleSelf(runnable);
    }
}
