/*
 * Performs one deferred view change in the picture viewer, chosen by the action code. Code 0
 * focuses the first button, code 1 focuses the third button, and any other code hides the hint
 * view.
 */
package app.picture;

import app.databinding.ShowPictureBinding;
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity;

public final class ShowPictureFocusRunnable implements Runnable
{
    public final int action;
    public final ShowPictureActivity activity;

    public ShowPictureFocusRunnable(ShowPictureActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = action;
        ShowPictureActivity pictureActivity = activity;
        switch (i) {
            case 0: {
                int flag = ShowPictureActivity.DEFAULT_INDEX;
                ((ShowPictureBinding) pictureActivity.getBinding()).firstButton.requestFocus();
                return;
            }
            case 1: {
                int flag = ShowPictureActivity.DEFAULT_INDEX;
                ((ShowPictureBinding) pictureActivity.getBinding()).thirdButton.requestFocus();
                return;
            }
            default: {
                int flag = ShowPictureActivity.DEFAULT_INDEX;
                ((ShowPictureBinding) pictureActivity.getBinding()).hintView.setVisibility(8);
                return;
            }
        }
    }
}
