/*
 * Stand-in for the dialog library behind dialog.DialogBuilder (Home's exit dialog), which no registry serves:
 * a small working replacement on top of appcompat's AlertDialog, with only the members the app calls.
 */
package dialog;

/** Normal: the button is filled with its colour (white text); Negative: its text takes the colour. */
public enum DialogButtonColorTypes {
    Normal,
    Negative
}
