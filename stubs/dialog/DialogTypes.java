/*
 * Stand-in for the dialog library behind dialog.DialogBuilder (Home's exit dialog), which no registry serves:
 * a small working replacement on top of appcompat's AlertDialog, with only the members the app calls.
 */
package dialog;

/** Custom: the dialog shows the view given to setCustomView between its message and its buttons. */
public enum DialogTypes {
    Custom
}
