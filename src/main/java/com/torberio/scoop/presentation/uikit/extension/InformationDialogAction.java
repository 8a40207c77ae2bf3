/*
 * Adapts one ActionCallback into a dialog button action, with the kind number choosing which
 * helper receives it. Kinds 0 to 5 serve the two information dialog variants, and 6 to 13 serve
 * the two vertical dialog variants. Each helper receives only the wrapped delegate, and its result
 * is returned unchanged.
 */
package com.torberio.scoop.presentation.uikit.extension;

import functions.ActionCallback;

public final class InformationDialogAction implements ActionCallback {
    public final int kind;
    public final ActionCallback delegate;

    public InformationDialogAction(ActionCallback actionCallback, int i) {
        this.kind = i;
        this.delegate = actionCallback;
    }

    @Override
    public final Object invoke() {
        // Button order is not the same across variants. In the first information variant 0 is
        // dismiss, 1 left and 2 right, while the second uses 3 left, 4 dismiss and 5 right. Both
        // vertical variants go in the order dismiss, first, second, third.
        switch (this.kind) {
            case 0:
                return BottomSheetExtensionKt$showInformationDialog$1.invokeDismissAction(this.delegate);
            case 1:
                return BottomSheetExtensionKt$showInformationDialog$1.invokeLeftAction(this.delegate);
            case 2:
                return BottomSheetExtensionKt$showInformationDialog$1.invokeRightAction(this.delegate);
            case 3:
                return BottomSheetExtensionKt$showInformationDialog$2.invokeLeftAction(this.delegate);
            case 4:
                return BottomSheetExtensionKt$showInformationDialog$2.invokeDismissAction(this.delegate);
            case 5:
                return BottomSheetExtensionKt$showInformationDialog$2.invokeRightAction(this.delegate);
            case 6:
                return BottomSheetExtensionKt$showInformationVerticalDialog$1.invokeDismissAction(this.delegate);
            case 7:
                return BottomSheetExtensionKt$showInformationVerticalDialog$1.invokeFirstAction(this.delegate);
            case 8:
                return BottomSheetExtensionKt$showInformationVerticalDialog$1.invokeSecondAction(this.delegate);
            case 9:
                return BottomSheetExtensionKt$showInformationVerticalDialog$1.invokeThirdAction(this.delegate);
            case 10:
                return BottomSheetExtensionKt$showInformationVerticalDialog$2.invokeDismissAction(this.delegate);
            case 11:
                return BottomSheetExtensionKt$showInformationVerticalDialog$2.invokeFirstAction(this.delegate);
            case 12:
                return BottomSheetExtensionKt$showInformationVerticalDialog$2.invokeSecondAction(this.delegate);
            // Any kind not matched above falls here, including 13, negatives and values over 13.
            // It runs the third action of the second vertical dialog.
            default:
                return BottomSheetExtensionKt$showInformationVerticalDialog$2.invokeThirdAction(this.delegate);
        }
    }
}
