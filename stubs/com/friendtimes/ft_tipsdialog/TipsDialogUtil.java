// Stand-in for the maker's tips dialog: an AlertDialog with the right button as the positive choice
// and the left button as the negative choice, answered through the ChoiceButton set at click time.
package com.friendtimes.ft_tipsdialog;

import android.app.Activity;
import android.app.AlertDialog;

public class TipsDialogUtil {

    private static final TipsDialogUtil INSTANCE = new TipsDialogUtil();

    private ChoiceButton choiceButton;

    public static TipsDialogUtil getInstance() {
        return INSTANCE;
    }

    public void showBaseDialog(Activity activity, String title, String msg, String rightBtn, String leftBtn,
                               String tag, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(rightBtn, (dialog, which) -> {
                    if (choiceButton != null) choiceButton.postiveChoice();
                })
                .setNegativeButton(leftBtn, (dialog, which) -> {
                    if (choiceButton != null) choiceButton.negativeChoice();
                })
                .setCancelable(cancelable)
                .show();
    }

    public void setChoiceButton(ChoiceButton choiceButton) {
        this.choiceButton = choiceButton;
    }

    public interface ChoiceButton {
        void postiveChoice();

        void negativeChoice();
    }
}
