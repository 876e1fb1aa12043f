/*
 * Stand-in for the dialog library behind M0.DialogBuilder (Home's exit dialog), which no registry serves:
 * a small working replacement on top of appcompat's AlertDialog, with only the members the app calls.
 */
package M0;

/** Custom: the dialog shows the view given to setCustomView between its message and its buttons. */
public enum DialogTypes {
    Custom
}
