/*
 * Parcelable view state carrying a position and a checked flag after the base state. The parcel
 * constructor reads them in the order writeToParcel writes them, with checked stored as the int 1
 * or 0 and read back as true for any non-zero value.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedStateBase;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
    public boolean checked;
    public int position;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        this.checked = parcel.readInt() != 0;
    }

    @Override // app.state.SavedStateBase
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
