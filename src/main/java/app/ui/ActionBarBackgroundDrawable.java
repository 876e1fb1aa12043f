/*
 * Paints an ActionBarContainer's background from drawables the container holds, so this object
 * keeps no drawing state of its own. With the container's i flag set only h is painted; otherwise
 * f_3 is painted and g is layered over it when j is set. The outline follows the same i choice.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // With i set, h alone is drawn and any f_3 or g is ignored; a null h draws nothing.
        if (actionBarContainer.i) {
            Drawable drawable = actionBarContainer.h;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable drawable2 = actionBarContainer.f_3;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        ActionBarContainer actionBarContainer2 = this.container;
        // Drawn after f_3 so it sits on top, and only when j is also set.
        Drawable drawable3 = actionBarContainer2.g;
        if (drawable3 != null && actionBarContainer2.j) {
            drawable3.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        // g never shapes the outline, and with no chosen drawable the outline is left untouched.
        Drawable drawable = actionBarContainer.i ? actionBarContainer.h : actionBarContainer.f_3;
        if (drawable != null) {
            drawable.getOutline(outline);
        }
    }
}
