/*
 * Single Parcelable creator reused for eleven saved-state classes, with type choosing the class;
 * types 0 to 9 map to their own classes and any other value yields ProgressSavedState. Both
 * createFromParcel forms and newArray branch the same way, the one-argument form passing a null
 * class loader. Type 2 builds nothing: it accepts only a parcel whose leading parcelable is null
 * and returns the shared SavedStateBase.emptyState.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.C_2;

import app.button.ButtonSavedState;
import app.layout.LayoutSavedState;
import app.list.ListSavedState;
import app.pager.PagerSavedState;
import app.progress.ProgressSavedState;
import app.sheet.SheetSavedState;
import app.slider.SliderSavedState;
import app.state.SavedStateBase;
import app.toggle.ToggleSavedState;

// Creates the saved-state class selected by the constructor argument.
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Selector shared by all three methods, so an instance creates objects and arrays of one
     * class; any value outside 0 to 9 selects the default branch.
     */
    public final int type;

    public SavedStateCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator, android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new SavedState(parcel, null);
            case 1:
                return new LayoutSavedState(parcel, null);
            case 2:
                // Reads the super-state slot and returns the shared empty state only when it is
                // null; anything else is rejected below.
                if (parcel.readParcelable(null) == null) {
                    return SavedStateBase.emptyState;
                }
                // Returning emptyState would drop a non-null super state, so this throws instead.
                throw new IllegalStateException("superState must be null");
            case 3:
                return new C_2(parcel, null);
            case 4:
                return new ListSavedState(parcel, null);
            case 5:
                return new PagerSavedState(parcel, null);
            case 6:
                return new ButtonSavedState(parcel, null);
            case 7:
                return new SheetSavedState(parcel, null);
            case 8:
                return new ToggleSavedState(parcel, null);
            case 9:
                return new SliderSavedState(parcel, null);
            default:
                return new ProgressSavedState(parcel, null);
        }
    }

    @Override // android.os.Parcelable.Creator, android.os.Parcelable.ClassLoaderCreator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new SavedState[size];
            case 1:
                return new LayoutSavedState[size];
            case 2:
                // Type 2 arrays use the base class, since createFromParcel returns
                // SavedStateBase.emptyState for that type.
                return new SavedStateBase[size];
            case 3:
                return new C_2[size];
            case 4:
                return new ListSavedState[size];
            case 5:
                return new PagerSavedState[size];
            case 6:
                return new ButtonSavedState[size];
            case 7:
                return new SheetSavedState[size];
            case 8:
                return new ToggleSavedState[size];
            case 9:
                return new SliderSavedState[size];
            default:
                return new ProgressSavedState[size];
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Same mapping as the one-argument form, but each constructor and the type 2 read receive
        // classLoader, so nested parcelables are resolved through it.
        switch (this.type) {
            case 0:
                return new SavedState(parcel, classLoader);
            case 1:
                return new LayoutSavedState(parcel, classLoader);
            case 2:
                if (parcel.readParcelable(classLoader) == null) {
                    return SavedStateBase.emptyState;
                }
                throw new IllegalStateException("superState must be null");
            case 3:
                return new C_2(parcel, classLoader);
            case 4:
                return new ListSavedState(parcel, classLoader);
            case 5:
                return new PagerSavedState(parcel, classLoader);
            case 6:
                return new ButtonSavedState(parcel, classLoader);
            case 7:
                return new SheetSavedState(parcel, classLoader);
            case 8:
                return new ToggleSavedState(parcel, classLoader);
            case 9:
                return new SliderSavedState(parcel, classLoader);
            default:
                return new ProgressSavedState(parcel, classLoader);
        }
    }
}
