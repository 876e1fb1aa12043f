/*
 * Creates a menu popup on first use and shows it next to an anchor view. getPopup picks a
 * cascading or standard popup by display size and copies in the menu, touch listener, anchor,
 * callback, overlap flag and gravity held at that moment. Later changes to those fields do not
 * reach a popup that is already built. dismiss drops the cached popup, so the next show builds a
 * new one.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    public final PopupTouchListener touchListener;
    public MenuCallback callback;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean overlapAnchor = false;
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    public final boolean forceShowIcon;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public MenuPopup popup;
    public int gravity = Gravity.START;

    public PopupHelper(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuBuilder menu, boolean forceShowIcon) {
        touchListener = new PopupTouchListener(this);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.forceShowIcon = forceShowIcon;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final MenuPopup getPopup() {
        if (popup == null) {
            MenuPopup standardMenuPopup;
            Context context = this.context;
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            // The smaller side of the full display size is compared with a dimension resource;
            // smaller screens get StandardMenuPopup and the others get CascadingMenuPopup.
            if (Math.min(point.x, point.y) < context.getResources().getDimensionPixelSize(2131165206)) {
                standardMenuPopup = new StandardMenuPopup(context, anchorView, popupStyleAttr, popupStyleRes, forceShowIcon);
            } else {
                standardMenuPopup = new CascadingMenuPopup(popupStyleAttr, popupStyleRes, context, anchorView, menu, forceShowIcon);
            }
            standardMenuPopup.setMenu(this.menu);
            standardMenuPopup.setTouchListener(touchListener);
            standardMenuPopup.setAnchorView(anchorView);
            standardMenuPopup.setCallback(callback);
            standardMenuPopup.setOverlapAnchor(overlapAnchor);
            standardMenuPopup.setGravity(gravity);
            popup = standardMenuPopup;
        }
        return popup;
    }

    public final boolean isShowing() {
        // False until a popup has been built, and again after dismiss.
        ShowableMenu menuPopup = popup;
        return menuPopup != null && menuPopup.isShowing();
    }

    public void dismiss() {
        // The cache is cleared before the dismiss listener runs.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean useEpicenter, boolean forceShowIcon) {
        MenuPopup popup = getPopup();
        popup.setForceShowIcon(forceShowIcon);
        if (useEpicenter) {
            // Masking with 7 keeps the horizontal gravity bits, and 5 is RIGHT after resolving
            // against layout direction. For example, with right gravity, x of 300 and an anchor
            // 200 wide, the offset becomes 100.
            if ((Gravity.getAbsoluteGravity(gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // The epicenter is a 48dp square centred on the offset point. At density 2.0 the half
            // side is 48 px, giving Rect(x - 48, y - 48, x + 48, y + 48).
            popup.epicenter = new Rect(x - (int) (context.getResources().getDisplayMetrics().density * 48.0f / 2.0f), y - (int) (context.getResources().getDisplayMetrics().density * 48.0f / 2.0f), x + (int) (context.getResources().getDisplayMetrics().density * 48.0f / 2.0f), y + (int) (context.getResources().getDisplayMetrics().density * 48.0f / 2.0f));
        }
        popup.show();
    }
}
