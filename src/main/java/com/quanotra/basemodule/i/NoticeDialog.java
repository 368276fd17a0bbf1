/*
 * Variant of ConfirmDialog that differs only in how newInstance sets it up.
 */
package com.quanotra.basemodule.i;

/**
 * A ConfirmDialog that offers only an OK button unless setButtons says otherwise.
 */
public class NoticeDialog extends ConfirmDialog {

    public static NoticeDialog newInstance() {
        NoticeDialog dialog = new NoticeDialog();
        // -1 is ConfirmDialog's skip value, so show adds no negative button.
        dialog.negative = -1;
        return dialog;
    }
}
